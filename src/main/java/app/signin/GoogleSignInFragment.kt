/*
 * Runs a Google sign-in flow inside a fragment. onViewCreated builds options that request an ID
 * token and email, then launches the sign-in intent with request code 1. onActivityResult sends
 * non-cancelled results for that code to handleSignInResult, which passes the ID token to the
 * resolved listener and then signs the client out. Every path ends with onSignInFinished on the
 * listener, if one exists, whether the result succeeded, failed, was cancelled or carried another
 * request code.
 */
package app.signin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.Logger as LogUtils
import app.ui.showErrorSnackbarIfAttached
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import errors.ErrorInfo
import tv.subs.android.R
import ui.BaseFragment

/**
 * Starts GoogleSignIn and delegates the result to a [SignInListener] found in the parent fragment,
 * the context or the target fragment (see [listener]).
 */
class GoogleSignInFragment: BaseFragment() {

    companion object {
        fun newInstance() = GoogleSignInFragment()
    }

    interface SignInListener {
        fun onSignInFinished()
        fun onIdTokenReceived(idToken: String)
    }

    /**
     * Looks for a [SignInListener] within the parent fragment, then the context, then the target fragment.
     */
    private val listenerLazy: Lazy<SignInListener?> = lazy {
        (parentFragment as? SignInListener)
                ?: (context as? SignInListener)
                ?: (targetFragment as? SignInListener)
                ?: {
                    // The immediately invoked lambda logs and yields null so the elvis chain ends
                    // in null; because lazy caches the value, this lookup and log run at most
                    // once.
                    LogUtils.logError("There is no parent for ${javaClass.simpleName} implementing ${SignInListener::class.java.simpleName} available.")
                    null
                }()
    }

    /**
     * Each access returns the cached lookup, so a null result is never looked up again.
     */
    private val listener
        get() = listenerLazy.value


    private lateinit var googleSignInOptions: GoogleSignInOptions
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Needs googleSignInClient to be set, which onViewCreated does before the sign-in intent is
     * launched.
     */
    private fun handleSignInResult(data: Intent?) {
        try {
            // getResult throws ApiException if the sign-in task failed; otherwise this is the
            // account, which may be null.
            with(GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)) {
                val idToken = this?.idToken
                if (idToken != null) {
                    val listener = listener
                    if (listener == null) {
                        LogUtils.logError("No listener for sign in method.")
                    }
                        else {
                        listener.onIdTokenReceived(idToken)
                    }
                } else {
                    LogUtils.logError("GoogleSignInAccount.idToken is null!")
                }
            }
            // Runs only when nothing above threw, so a failed sign-in skips signOut.
            googleSignInClient.signOut()
        } catch (t: Exception) {
            if (t is ApiException) {
                LogUtils.logError("ApiException= ${t.statusCode}")
            }
            else {
                LogUtils.logThrowable(t)
            }
            // Both ApiException and other exceptions end with an error snackbar.
            showErrorSnackbarIfAttached(ErrorInfo(t))
        } finally {
            // Runs after success or failure, so each handled result calls onSignInFinished exactly
            // once when a listener exists.
            listener?.onSignInFinished()
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1 is the request code used for the sign-in intent
        if (requestCode == 1 && resultCode != Activity.RESULT_CANCELED){
            LogUtils.log("GoogleSignIn resulted with -> $resultCode")
            handleSignInResult(data)
        }
        else {
            // Reached for any other request code and for RESULT_CANCELED (0) on code 1, ending the
            // flow without a token.
            listener?.onSignInFinished()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps this fragment instance across configuration changes instead of recreating it.
        retainInstance = true
        return inflater.inflate(R.layout.fragment_google_sign_in, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()

        googleSignInClient = GoogleSignIn.getClient(requireActivity(), googleSignInOptions)
        // A restored state means sign-in was already launched, so it is not started again; the
        // client is still rebuilt for handleSignInResult.
        if (savedInstanceState == null) {
            startActivityForResult(googleSignInClient.signInIntent, 1)
        }
    }
}
