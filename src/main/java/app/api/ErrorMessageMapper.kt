/*
 * Maps the error message key in a server ErrorResponse to an Android string resource id, which
 * ApiErrorsMapper attaches to the exceptions it builds.
 */
package app.api

import app.events.ErrorResponse
import app.ui.getStringResourceId
import tv.subs.android.R

class ErrorMessageMapper {

    /**
     * A null response or a null message gives error_internal_error. Each listed key maps to a
     * fixed resource, and many of the verified-only keys share a single message. Any unlisted key
     * is passed unchanged to getStringResourceId; for example, "user_blocked" gives
     * error_internal_error without that lookup.
     */
    fun messageResId(errorResponse: ErrorResponse?): Int = errorResponse?.message?.let {
        when (it) {
            "verified_only_shares"                        -> R.string.error_verified_only_feature
            "verified_status_required_to_comment"         -> R.string.error_verified_only_feature
            "adult_only_feature_mark_as_r_rated"          -> R.string.error_internal_error
            "adult_only_feature_show_r_rated"             -> R.string.error_internal_error
            "verified_status_required_to_follow"          -> R.string.error_verified_only_feature
            "verified_status_required_to_message"         -> R.string.error_verified_only_feature
            "verified_only_feature_comments_setting"      -> R.string.error_verified_only_feature
            "verified_only_feature_direct_message_setting"-> R.string.error_verified_only_feature
            "verified_only_feature_follow_setting"        -> R.string.error_verified_only_feature
            "verified_only_feature_show_r_rated"          -> R.string.error_verified_only_feature
            "verified_only_feature_mark_as_r_rated"       -> R.string.error_verified_only_feature
            "verified_only_feature_external_url"          -> R.string.error_verified_only_feature_external_url
            "username_unavailable"                        -> R.string.error_generic_already_in_use
            "connect_google_email_taken"                  -> R.string.bio_social_connect_google_email_taken
            "file_not_found_error"                        -> R.string.error_internal_error
            "user_profile_incomplete"                     -> R.string.error_internal_error
            "cannot_modify_user_date_of_birth"            -> R.string.error_internal_error
            "user_not_found_error"                        -> R.string.error_internal_error
            "user_blocked"                                -> R.string.error_internal_error
            else                                          -> it.getStringResourceId()
        }
    } ?: R.string.error_internal_error

    /**
     * An empty companion exists so that ErrorMessageMapper.Companion can serve as a receiver for
     * extension functions.
     */
    companion object
}
