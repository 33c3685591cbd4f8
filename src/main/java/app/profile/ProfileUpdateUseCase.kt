package app.profile

import app.events.ViewState
import tv.subs.android.model.dto.ProfileUpdateBody

/**
 * Use case for profile update operations.
 */
interface ProfileUpdateUseCase {
    /**
     * avatar is optional; the flag use cases here never pass it.
     */
    suspend fun updateProfile(
        profileUpdateBody: ProfileUpdateBody,
        avatar: ByteArray? = null
    ): ViewState
}
