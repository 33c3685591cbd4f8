/*
 * Deep-link and referral contract: initSession starts a session for an activity and reports link
 * properties through DeepLinkCallback, and classifyProperties turns such properties into a
 * ReferralResult of no identifier, a user, a post or an error.
 */
package services

import android.app.Activity
import app.content.DeepLinkObject
import org.json.JSONObject

interface BranchService {

    fun classifyProperties(properties: JSONObject): ReferralResult

    fun getReferrerInfo(): ReferrerInfo?

    fun clearInvitor()

    fun saveInvitor(userId: Long)

    fun initSession(activity: Activity, callback: DeepLinkCallback?)

    sealed class ReferralResult {

        class NoIdentifierResult : ReferralResult()

        class UserResult(val userId: Long) : ReferralResult()

        class PostResult(val deepLinkObject: DeepLinkObject) : ReferralResult()

        class ErrorResult(val error: Throwable) : ReferralResult()
    }

    /**
     * Two strings naming where a referral came from.
     */
    class ReferrerInfo(val source: String, val referrer: String)

    interface DeepLinkCallback {

        fun onDeepLink(properties: JSONObject)
    }
}
