/*
 * Declares the contract for a push-notification handler and the data it works on. An
 * implementation parses incoming JSON, decides whether a notification is handled, routes
 * notifications, messages and alerts, keeps a fragment stack and handles launch intents. AlertType
 * pairs each alert key string with a string resource. Notification and Payload are Gson-mapped,
 * Parcelable carriers for one notification and its details.
 */
package tv.subs.android.service

import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import kotlinx.parcelize.Parcelize
import app.navigation.ActionCallback
import app.navigation.ActivityLauncher
import app.navigation.AlertKind
import app.navigation.FragmentPushListener
import org.json.JSONObject
import tv.subs.android.room.entity.ChatMessage
import java.util.Stack
import tv.subs.android.R

interface NotificationHandler {
    fun isHandled(notification: Notification): Boolean
    fun parseJson(json: JSONObject)
    fun onNotification(notification: Notification)
    fun onMessage(activityLauncher: ActivityLauncher)
    fun onAlert(alertKind: AlertKind)
    /**
     * The stack is nullable, so an implementation must cope with having no fragment stack.
     */
    fun setFragmentStack(stack: Stack<Fragment>?)

    fun handleIntent(intent: Intent, fragmentPushListener: FragmentPushListener, actionCallback: ActionCallback)

    /**
     * A constant's key is not always ALERT_ plus its name: ADMIN_STORY_SUSPENSION pairs with
     * ALERT_STORY_SUSPENSION. Match on serializedName, not name. UNKNOWN carries resource 0, which
     * is not a real resource id.
     */
    enum class AlertType(val serializedName: String, val resource: Int) {
        NEW_PIC("ALERT_NEW_PIC", R.string.ALERT_NEW_PIC),
        NEW_VIDEO("ALERT_NEW_VIDEO", R.string.ALERT_NEW_VIDEO),
        NEW_COMMENT_STORY("ALERT_NEW_COMMENT_STORY", R.string.ALERT_NEW_COMMENT_STORY),
        NEW_COMMENT_POST("ALERT_NEW_COMMENT_POST", R.string.ALERT_NEW_COMMENT_POST),
        NEW_LIKE_STORY("ALERT_NEW_LIKE_STORY", R.string.ALERT_NEW_LIKE_STORY),
        NEW_LIKE_POST("ALERT_NEW_LIKE_POST", R.string.ALERT_NEW_LIKE_POST),
        NEW_MENTION("ALERT_NEW_MENTION", R.string.ALERT_NEW_MENTION),
        NEW_POST_MENTION("ALERT_NEW_POST_MENTION", R.string.ALERT_NEW_POST_MENTION),
        NEW_FOLLOWER("ALERT_NEW_FOLLOWER", R.string.ALERT_NEW_FOLLOWER),
        NEW_REFERRAL("ALERT_NEW_REFERRAL", R.string.ALERT_NEW_REFERRAL),
        NEW_CHAT_MESSAGE("ALERT_NEW_CHAT_MESSAGE", R.string.ALERT_NEW_CHAT_MESSAGE),
        NEW_VERIFICATION("ALERT_NEW_VERIFICATION", R.string.ALERT_NEW_VERIFICATION),
        FAILED_VERIFICATION("ALERT_FAILED_VERIFICATION", R.string.ALERT_FAILED_VERIFICATION),
        MANUAL_VERIFICATION("ALERT_MANUAL_VERIFICATION", R.string.ALERT_MANUAL_VERIFICATION),
        ADMIN_STORY_SUSPENSION("ALERT_STORY_SUSPENSION", R.string.ALERT_STORY_SUSPENSION),
        ADMIN_POST_SUSPENSION("ALERT_POST_SUSPENSION", R.string.ALERT_POST_SUSPENSION),
        ADMIN_POST_REVIEW("ALERT_ADMIN_POST_REVIEW", R.string.ALERT_ADMIN_POST_REVIEW),
        ADMIN_STORY_REVIEW("ALERT_ADMIN_STORY_REVIEW", R.string.ALERT_ADMIN_STORY_REVIEW),
        ADMIN_MEDIA_REMOVED_NON_VERIFED("ALERT_ADMIN_MEDIA_REMOVED_NON_VERIFED", R.string.ALERT_ADMIN_MEDIA_REMOVED_NON_VERIFED),
        ADMIN_POST_APPROVED("ALERT_ADMIN_POST_APPROVED", R.string.ALERT_ADMIN_POST_APPROVED),
        ADMIN_STORY_APPROVED("ALERT_ADMIN_STORY_APPROVED", R.string.ALERT_ADMIN_STORY_APPROVED),
        NEW_LORRIREL_REQUEST("ALERT_NEW_LORRIREL_REQUEST", R.string.ALERT_NEW_LORRIREL_REQUEST),
        NEW_LORRIREL_REMOVE("ALERT_NEW_LORRIREL_REMOVE", R.string.ALERT_NEW_LORRIREL_REMOVE),
        LORRIREL_CONFIRMED("ALERT_LORRIREL_CONFIRMED", R.string.ALERT_LORRIREL_CONFIRMED),
        LORRIREL_REJECTED("ALERT_LORRIREL_REJECTED", R.string.ALERT_LORRIREL_REJECTED),
        NFT_PURCHASE("ALERT_NFT_PURCHASE", R.string.ALERT_NFT_PURCHASE),
        NEW_NFT("ALERT_NEW_NFT", R.string.ALERT_NEW_NFT),
        ADMIN_NFT_POST_SPOTLIGHT("ALERT_ADMIN_NFT_POST_SPOTLIGHT", R.string.ALERT_ADMIN_NFT_POST_SPOTLIGHT),
        UNKNOWN("UNKNOWN", 0);
    }

    @Parcelize
    data class Notification(

        @SerializedName("title_loc_key") private val _type: AlertType?,

        @SerializedName("title") val title: String,

        @SerializedName("title_loc_args") val localizedTitleArguments: String?,

        @SerializedName("body") val body: String,

        @SerializedName("payload") val payload: Payload?
    ) : Parcelable {
        /**
         * Example: a stored value of ["[\"Ann\"]"] becomes [\"Ann\"] after the two bracket
         * replacements. Removing the backslashes then gives ["Ann"], which parses to an array
         * holding Ann.
         */
        fun parseTitleArguments(gson: Gson): Array<String> {
            // Unwrap the quoted nested array and drop escape characters before parsing
            val decoded = localizedTitleArguments?.replace("[\"[", "[")
                ?.replace("]\"]", "]")
                ?.replace("\\", "")
            // A null argument string yields an empty array. A string that is still not a JSON
            // array after cleanup makes Gson throw.
            return decoded?.let { gson.fromJson<Array<String>>(it, StringArrayToken().type) } ?: arrayOf()
        }

        /**
         * A missing or unmatched title_loc_key falls back to UNKNOWN, so callers never receive a
         * null type.
         */
        fun getType(): AlertType = _type ?: AlertType.UNKNOWN


        /**
         * The subclass keeps the generic Array<String> type at runtime, so Gson knows what to
         * build.
         */
        class StringArrayToken : TypeToken<Array<String>>()

    }

    @Parcelize
    data class Payload(

        @SerializedName("postId") val postId: Long,

        @SerializedName("message") val message: String?,

        @SerializedName("mediaId") val mediaId: Long,

        @SerializedName("commentId") val commentId: Long,

        @SerializedName("userId") val userId: Long,

        @SerializedName("chat_message") val chatMessage: ChatMessage?,

        @SerializedName("thumb") val image: String?
    ) : Parcelable


    /**
     * This is a single-method listener for code that only needs the parsed Notification, not the
     * full handler.
     */
    interface NotificationCallback {
        fun onNotification(notification: Notification)
    }
}
