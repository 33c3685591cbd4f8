package app.media2

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile.EndpointProfileUser
import com.amazonaws.regions.Regions
import errors.ErrorHandler
import app.ui.Logger
import tv.subs.android.model.AWSConfig
import tv.subs.android.model.User
import tv.subs.android.service.EventTracker

/**
 * PinpointAnalytics is a class that implements tracking using AWS Pinpoint.
 * It provides functionalities for event tracking, identifying users, and more.
 */
class PinpointAnalytics(
    private val preferences: SharedPreferences,
    private val context: Context,
    private val errorHandler: ErrorHandler
) : EventTracker {

    /**
     * Stays null until setConfig succeeds. Until then every tracking call does nothing.
     */
    private var pinpointManager: PinpointManager? = null

    /**
     * Retrieves the stored hash value of the user profile data.
     */
    private val updatedUserHash: String
        get() = preferences.getString(UPDATED_USER_HASH, "") ?: ""

    /**
     * Checks if an one-time event has been tracked before.
     *
     * @param event The event to check.
     */
    private fun hasTracked(event: EventTracker.AnalyticsEvent2): Boolean =
        preferences.contains(event.toSharedPreferences())

    /**
     * Marks an one-time event as tracked.
     *
     * @param event The event to mark.
     */
    private fun markTracked(event: EventTracker.AnalyticsEvent2) {
        preferences.edit().putBoolean(event.toSharedPreferences(), true).apply()
    }

    /**
     * Saves the hash value of the user profile data.
     *
     * @param hash The hash value to save.
     */
    private fun saveUserHash(hash: String) = preferences.edit {
        putString(UPDATED_USER_HASH, hash)
    }

    /**
     * Builds a hash value of the user profile data.
     *
     * @param user The user object.
     * @return A string representing the hash value of the user data.
     */
    private fun buildUserHash(user: User): String {
        // Joins the profile fields with no separator. For example, id 7, username "ann", fullName
        // "Ann B", not verified, no email and age 30 give "7annAnn Bfalse30".
        return user.id.toString() +
                user.username +
                user.fullName +
                user.isVerified.toString() +
                user.email.orEmpty() +
                user.age.toString()
    }

    /**
     * Tracks a specific event with optional metadata.
     *
     * @param event The event to track.
     * @param metadata Optional metadata related to the event.
     */
    override fun trackEvent(event: EventTracker.AnalyticsEvent2, metadata: Map<String, Any>?) {
        // Every call records the event and submits right away, so events are not held for a later
        // batch.
        val analyticsClient = pinpointManager?.analyticsClient
        val pinpointEvent = analyticsClient
            ?.createEvent(event.serializableName)

        val savedMetadata = metadata
        if (savedMetadata != null) {
            savedMetadata.forEach { (key, value) ->
                pinpointEvent?.addAttribute(key, value.toString())
            }
        }
        pinpointEvent?.let { analyticsClient?.recordEvent(it) }
        analyticsClient?.submitEvents()
    }

    /**
     * Identifies the current user with additional user details.
     *
     * @param user The user object to identify.
     */
    override fun identify(user: User) {
        val hash = buildUserHash(user)
        // The profile is sent only when these fields changed since the last identify. The hash is
        // saved before the manager check, so a call made while unconfigured still counts as sent.
        if (updatedUserHash == hash) return
        saveUserHash(hash)
        pinpointManager?.targetingClient?.let { targetingClient ->
            val endpointProfile = targetingClient.currentEndpoint().apply {
                this.user = EndpointProfileUser().also { endpointUser ->
                    endpointUser.userId = user.id.toString()
                }
                addAttribute("username", listOf(user.username))
                addAttribute("fullname", listOf(user.fullName))
                addAttribute("isCreator", listOf(user.isVerified.toString()))
                // The email attribute is added only when the user has one.
                user.email?.let {
                    addAttribute("email", listOf(it))
                }
                addMetric("age", user.age.toDouble())
            }
            targetingClient.updateEndpointProfile(endpointProfile)
        }
    }

    /**
     * Tracks an one-time event with optional metadata.
     *
     * @param event The event to track.
     * @param metadata Optional metadata related to the event.
     */
    override fun trackOneTimeEvent(event: EventTracker.AnalyticsEvent2, metadata: Map<String, Any>?) {
        // The event is marked only after trackEvent returns. If trackEvent throws, the event stays
        // unmarked.
        if (!hasTracked(event)) {
            trackEvent(event, metadata)
            markTracked(event)
        }
    }

    /**
     * Stops the Pinpoint session and submits pending events.
     */
    override fun clear() {
        // The session is stopped first, and then whatever is queued is submitted.
        pinpointManager?.sessionClient?.stopSession()
        pinpointManager?.analyticsClient?.submitEvents()
        Logger.logInfo("Stop Pinpoint tracking")
    }

    /**
     * Sets the AWS configuration.
     *
     * @param awsConfig The AWSConfig instance containing the AWS configuration.
     */
    override fun setConfig(awsConfig: AWSConfig) {
        try {
            // An unknown region name or a failed setup is logged, and any earlier manager stays in
            // place.
            pinpointManager = PinpointManager(
                PinpointConfiguration(
                    context,
                    awsConfig.appId,
                    Regions.fromName(awsConfig.awsRegion),
                    CredentialsProvider(awsConfig)
                )
            )
        } catch (e: Exception) {
            errorHandler.logError(e)
        }
    }

    /**
     * Registers the device token for push notifications.
     *
     * @param token The device token.
     */
    override fun setPushToken(token: String) {
        // The token goes to the notification client for push registration.
        pinpointManager?.notificationClient?.registerDeviceToken(token)
    }

    /**
     * Sets the referrer attribute on the endpoint profile.
     *
     * @param referrer The referrer to set.
     */
    override fun setReferrer(referrer: String) {
        pinpointManager
            ?.targetingClient
            ?.let {
                // Each call overwrites the referrer attribute on the current endpoint and pushes
                // the profile again.
                it.currentEndpoint().let { endpointProfile ->
                    endpointProfile.addAttribute("referrer", listOf(referrer))
                    it.updateEndpointProfile(endpointProfile)
                }
            }
    }

    /**
     * Starts the Pinpoint session.
     */
    override fun flush() {
        // flush starts the session and clear stops it.
        pinpointManager?.sessionClient?.startSession()
        Logger.logInfo("Start Pinpoint tracking")
    }

    private companion object {
        /**
         * Holds the last profile hash. One-time event flags are stored in the same preferences.
         */
        private const val UPDATED_USER_HASH = "updatedUserHash"
    }

    /**
     * CredentialsProvider is an internal class for providing AWS credentials.
     */
    @Suppress("DEPRECATION")
    internal class CredentialsProvider(private val config: AWSConfig) : AWSCredentialsProvider {
        /**
         * Builds a new credentials object on every call, which reads the config values as they are
         * then.
         */
        override fun getCredentials(): AWSCredentials = Credentials2(config)

        /**
         * Left empty because the keys come straight from the config, so there is nothing to
         * refresh.
         */
        override fun refresh() {
        }
    }

    /**
     * Credentials2 is an internal class for holding AWS credentials.
     */
    @Suppress("DEPRECATION")
    internal class Credentials2(private val config: AWSConfig) : AWSCredentials {
        override fun getAWSAccessKeyId(): String = config.awsKey
        override fun getAWSSecretKey(): String = config.awsSecret
    }

}
