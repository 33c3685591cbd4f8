/*
 * Contract for linking an account with a Google token, returning a ViewState.
 */
package app.verification.data

import app.events.ViewState

interface GoogleAccountConnector {
    suspend fun connectWithGoogle(token: String): ViewState
}
