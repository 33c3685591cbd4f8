package tv.subs.android.service

import tv.subs.android.model.AWSConfig
import tv.subs.android.model.User

interface EventTracker {
    /**
     * To change report request configuration at runtime
     */
    fun setConfig(config: AWSConfig)

    fun setPushToken(token: String)

    fun setReferrer(referrer: String)

    fun trackEvent(event: AnalyticsEvent2, properties: Map<String, Any>? = null)

    /**
     * A special function to track an event once and persist to the device preference
     * so that this event will not be tracked again.
     */
    fun trackOneTimeEvent(event: AnalyticsEvent2, properties: Map<String, Any>? = null)

    /**
     * To indentify a user by setting the current user to the specified parameter.
     */
    fun identify(currentUser: User)

    /**
     * Clears all tracked events.
     */
    fun clear()

    fun flush()

    /**
     * serializableName, not the constant name, is the event name passed on, so renaming a constant
     * keeps the same event name.
     */
    enum class AnalyticsEvent2(val serializableName: String) {

        INTRO_PAGE_ONE_OPENED("introPage1Opened"),
        INTRO_PAGE_TWO_OPENED("introPage2Opened"),
        INTRO_PAGE_THREE_OPENED("introPage3Opened"),
        LOGIN_PAGE_OPENED("loginPageOpened"),
        PHONE_CODE_PAGE_OPENED("phoneCodePageOpened"),
        SET_PROFILE_PAGE_OPENED("setProfilePageOpened"),
        SIGNUP_COMPLETED("_userauth.sign_up"),
        SIGN_IN("_userauth.sign_in"),
        SIGNUP_FAILED("_userauth.auth_fail"),
        ALLOW_PUSH("allowPush"),
        SUBMITTED_STORY("submittedStory"),
        SUBMITTED_POST("submittedStory"),
        VIEWED_CONTENT("viewedContent"),
        LIKED_CONTENT("likedContent"),
        COMMENTED_CONTENT("commentedContent"),
        FOLLOW_USER("followUser"),
        SMS_LOGIN_RETRY("smsLoginRetry"),
        CHAT_NEW_MESSAGE("chatNewMessage"),

        EXPLORE_PAGE_OPENED("explorePageOpened"),
        EXPLORE_SEARCH_STARTED("exploreSearchStarted"),
        EXPLORE_TOPIC_SUBSCRIBED("exploreTopicSubscribed"),
        EXPLORE_TOPIC_UNSUBSCRIBED("exploreTopicUnsubscribed"),

        PROFILE_WALLET_OPEN("profileWalletOpen"),
        PROFILE_WALLET_COPY_REFERRAL_LINK("profileWalletCopyReferralLink")
        ;





        // The key is built from serializableName, e.g. LOGIN_PAGE_OPENED gives
        // "one_time_track_loginPageOpened"; changing that string makes any stored key under the
        // old name stop matching.
        fun toSharedPreferences(): String = "one_time_track_" + serializableName

    }
}
