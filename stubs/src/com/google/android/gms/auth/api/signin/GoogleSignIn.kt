/*
 * Stand-in for this project of Google sign-in (GoogleSignIn and GoogleSignInClient of
 * play-services-auth, which is left off the class path): sign-in needs Google Play services and an
 * account, which cannot run here. GoogleSignInOptions and GoogleSignInAccount stay the served ones
 * of play-services-base. The sign-in result is canceled unless a test or the person running the
 * app has set [GoogleSignIn.nextIdToken] first; the account then carries that id token.
 */
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcel
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    /** Hook: the id token of the account the next sign-in returns; unset, sign-in is canceled. */
    @JvmStatic
    var nextIdToken: String? = null

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions): GoogleSignInClient =
        GoogleSignInClient(activity, options)

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val idToken = nextIdToken
        nextIdToken = null
        return if (data != null && idToken != null) {
            Tasks.forResult(accountWithIdToken(idToken))
        } else {
            Tasks.forException(ApiException(Status(CommonStatusCodes.CANCELED)))
        }
    }

    private fun accountWithIdToken(idToken: String): GoogleSignInAccount {
        val parcel = Parcel.obtain()
        try {
            val header = SafeParcelWriter.beginObjectHeader(parcel)
            SafeParcelWriter.writeInt(parcel, 1, 3)
            SafeParcelWriter.writeString(parcel, 3, idToken, false)
            SafeParcelWriter.writeTypedList(parcel, 10, emptyList<Scope>(), false)
            SafeParcelWriter.finishObjectHeader(parcel, header)
            parcel.setDataPosition(0)
            return GoogleSignInAccount.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }
}

class GoogleSignInClient internal constructor(private val context: Context, val options: GoogleSignInOptions) {
    val signInIntent: Intent
        get() = Intent(ACTION_SIGN_IN).setPackage(context.packageName)

    fun signOut(): Task<Void> = Tasks.forResult(null)

    companion object {
        const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
    }
}
