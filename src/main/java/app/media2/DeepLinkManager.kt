/*
 * Interprets Branch deep-link properties and keeps the inviting user's id in SharedPreferences.
 * Classification reads the $canonical_identifier string. If it contains "user", its digits become
 * a user id. If it contains "post", its first two integers become a DeepLinkObject. Anything else
 * is an error. initSession starts the Branch session from the activity's intent data and forwards
 * successful parameters to the callback.
 */
package app.media2

import android.app.Activity
import android.content.SharedPreferences
import androidx.core.content.edit
import services.BranchService
import io.branch.referral.Branch
import java.util.regex.Pattern
import app.content.DeepLinkObject
import org.json.JSONObject
import io.branch.referral.BranchError
import errors.ErrorHandler

private const val REFERRER = "user_referrer"
private const val CANONICAL_IDENTIFIER = "\$canonical_identifier"

class DeepLinkManager(private val sharedPreferences: SharedPreferences, private val errorHandler: ErrorHandler) : BranchService {

    override fun classifyProperties(properties: JSONObject): BranchService.ReferralResult {
        return try {
            when {
                !properties.has(CANONICAL_IDENTIFIER) -> BranchService.ReferralResult.NoIdentifierResult()
                // The "user" check runs before "post", so an identifier containing both is
                // classified as a user link.
                properties.getIdentifier().contains("user", ignoreCase = true) -> {
                    BranchService.ReferralResult.UserResult(properties.parseUserId())
                }
                properties.getIdentifier().contains("post", ignoreCase = true) -> {
                    BranchService.ReferralResult.PostResult(properties.parsePostIds())
                }
                else -> {
                    BranchService.ReferralResult.ErrorResult(Error(properties.toString()))
                }
            }
        } catch (e: Exception) {
            // Parse failures are reported here and turned into an ErrorResult carrying the
            // properties JSON. Examples are an identifier with no digits, or a post identifier
            // with fewer than two numbers.
            errorHandler.handle(e)
            BranchService.ReferralResult.ErrorResult(Error(properties.toString()))
        }
    }

    override fun getReferrerInfo(): BranchService.ReferrerInfo? {
        val identifier = if (firstReferringParams.has(CANONICAL_IDENTIFIER)) firstReferringParams.getString(CANONICAL_IDENTIFIER) else null
        val referrerUsername = if (firstReferringParams.has(REFERRER)) firstReferringParams.getString(REFERRER) else null
        // Both the identifier and the referrer username must be present; otherwise there is no
        // referrer info.
        return if (referrerUsername == null || identifier == null) null
        else {
            BranchService.ReferrerInfo(identifier, referrerUsername)
        }
    }

    override fun clearInvitor() {
        Branch.getInstance().logout()
        sharedPreferences.edit { remove("invitor") }
    }

    override fun saveInvitor(userId: Long) {
        sharedPreferences.edit { putLong("invitor", userId) }
    }

    override fun initSession(activity: Activity, callback: BranchService.DeepLinkCallback?) {
        Branch.getInstance().initSession({ params, error ->
            when {
                // The callback runs only when there is no error and params is non-null.
                error == null -> params?.let { callback?.onDeepLink(it) }
                // errors with code -113 are not reported
                error.errorCode != -113 -> errorHandler.handle(BranchException(error))
            }
        }, activity.intent.data, activity)
    }

    /**
     * A [Throwable] that is defined by a BranchError.
     */
    private class BranchException(error: BranchError) : Throwable(error.message)

    val firstReferringParams: JSONObject get() = Branch.getInstance().firstReferringParams

    private fun JSONObject.getIdentifier() = getString(CANONICAL_IDENTIFIER)

    private fun JSONObject.parseUserId(): Long {
        // All digits are concatenated, so "user/12-34" yields 1234; an identifier with no digits
        // makes toLong throw.
        return getIdentifier().filter { it.isDigit() }.toLong()
    }

    private fun JSONObject.parsePostIds(): DeepLinkObject {
        val regex = Pattern.compile("-?\\d+")
        val matchResult = regex
                .matcher(getIdentifier())
        val list = mutableListOf<Long>()
        while (matchResult.find()) {
            list += matchResult.group().toLong()
        }
        // Only the first two matches are used, and the optional minus sign keeps signs, so
        // "post/5/-7" gives 5 and -7. Fewer than two matches throws IndexOutOfBoundsException.
        return DeepLinkObject(list[0], list[1])
    }

}
