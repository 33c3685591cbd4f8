/*
 * Stand-in for this project of the phone-number hint picker of play-services-auth (Credentials,
 * CredentialsClient, HintRequest, Credential; play-services-auth is left off the class path): the
 * picker needs Google Play services, which cannot run here. The picker intent answers nothing by
 * itself; a test or the person running the app delivers the chosen [Credential] under
 * [Credential.EXTRA_KEY].
 */
package com.google.android.gms.auth.api.credentials

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

object Credentials {
    @JvmStatic
    fun getClient(activity: Activity): CredentialsClient = CredentialsClient(activity)
}

class CredentialsClient internal constructor(private val context: Context) {
    fun getHintPickerIntent(request: HintRequest): PendingIntent =
        PendingIntent.getActivity(
            context,
            0,
            Intent(ACTION_HINT_PICKER).setPackage(context.packageName)
                .putExtra(EXTRA_PHONE_NUMBER_IDENTIFIER_SUPPORTED, request.isPhoneNumberIdentifierSupported),
            PendingIntent.FLAG_IMMUTABLE
        )

    companion object {
        const val ACTION_HINT_PICKER = "com.google.android.gms.auth.api.credentials.HINT_PICKER"
        const val EXTRA_PHONE_NUMBER_IDENTIFIER_SUPPORTED = "phone_number_identifier_supported"
    }
}

class HintRequest private constructor(val isPhoneNumberIdentifierSupported: Boolean) {
    class Builder {
        private var phoneNumberIdentifierSupported = false

        fun setPhoneNumberIdentifierSupported(phoneNumberIdentifierSupported: Boolean): Builder {
            this.phoneNumberIdentifierSupported = phoneNumberIdentifierSupported
            return this
        }

        fun build(): HintRequest = HintRequest(phoneNumberIdentifierSupported)
    }
}

@Parcelize
class Credential(val id: String) : Parcelable {
    companion object {
        const val EXTRA_KEY = "com.google.android.gms.credentials.Credential"
    }
}
