/*
 * Contract for loading a verification token's uuid as an ApiResult.
 */
package app.verification.data

import app.events.ApiResult

interface VerificationTokenSource {
    suspend fun loadVerificationToken(): ApiResult<String>
}
