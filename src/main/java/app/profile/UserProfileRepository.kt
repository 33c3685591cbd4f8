package app.profile

import app.events.ApiResult
import app.events.ViewState
import app.social.FileUploader2
import app.ui.parseStartOfDay
import exception.ApiException2
import tv.subs.android.model.User
import tv.subs.android.model.dto.ProfileUpdateBody
import tv.subs.android.service.api.FileUploadRestService
import tv.subs.android.service.api.UserRestService
import tv.subs.android.ui.camera.MediaFileSaver
import services.UserProviderService
import errors.ErrorInfo

/**
 * Pushes profile edits to the backend, then mirrors them into the cached user held by
 * userProviderService.
 */
class UserProfileRepository(
    private val userRestService: UserRestService,
    private val cameraPictureSaver: MediaFileSaver,
    private val userProviderService: UserProviderService,
    private val uploadMediaUseCase: FileUploader2
) : ProfileUpdateUseCase {

    /**
     * Returns null when no user is cached. The copy keeps the cached id, username and fullName.
     */
    private fun userWithBirthday(birthday: String): User? =
        userProviderService.user?.copy(
            birthday = birthday.parseStartOfDay("yyyy-MM-dd")
        )

    /**
     * Saves the provided avatar bytes to storage and uploads them to the backend.
     * @return the URL of the uploaded avatar image, or null if no bytes were provided.
     */
    private suspend fun saveAndUploadAvatar(bytes: ByteArray?): String? {
        if (bytes == null) return null
        val file = cameraPictureSaver.saveAvatar(bytes)
        // An upload error is thrown and ends as a Failure, so the profile request is never sent.
        return when (val result = uploadMediaUseCase.uploadMediaFile(file, FileUploadRestService.UploadType.USER_AVATAR)) {
            is ApiResult.Success -> result.data
            is ApiResult.Error -> throw result.error.toThrowable()
        }
    }

    override suspend fun updateProfile(
        body: ProfileUpdateBody,
        bytes: ByteArray?
    ): ViewState = try {
        // Upload the avatar if provided and add its URL to the request body
        val avatarUrl = saveAndUploadAvatar(bytes)
        // The body's own avatar is replaced only when bytes were given and uploaded.
        val finalBody = if (avatarUrl != null) body.copy(avatar = avatarUrl) else body

        // Send the profile update request to the backend
        val res = userRestService.updateProfile(finalBody)!!
        // A failed response skips the local update below, so the cache keeps its old values.
        if (!res.isSuccessful) throw ApiException2(res)

        // Build an updated user snapshot for the local UserProviderService
        var user = (body.birthday ?: body.dob)?.let { userWithBirthday(it) }
            ?: userProviderService.user
        // A null body field keeps the value from the user above.
        user = user?.copy(
            username = body.username ?: user.username,
            fullName = body.fullName ?: user.fullName,
            description = body.description ?: user.description,
            notifyNewContent = body.notifyNewContent ?: user.notifyNewContent,
            notifyNewStory = body.notifyNewStory ?: user.notifyNewStory,
            notifyMessages = body.notifyMessages ?: user.notifyMessages,
            notifyFollowed = body.notifyFollowed ?: user.notifyFollowed,
            notifyComments = body.notifyComments ?: user.notifyComments,
            notifyMentions = body.notifyMentions ?: user.notifyMentions,
            notifyLikes = body.notifyLikes ?: user.notifyLikes,
            showSensitiveContent = body.showSensitiveContent ?: user.showSensitiveContent,
            onlyVerifiedFollowers = body.c18Plus ?: user.onlyVerifiedFollowers,
            onlyVerifiedDirectMessages = body.isShowNotifications ?: user.onlyVerifiedDirectMessages,
            onlyVerifiedComments = body.show18Plus ?: user.onlyVerifiedComments
        )

        // Mark the sign-up flow as complete if the profile is now fully filled
        if (user != null && user.hasBirthday && user.username.isNotEmpty() && user.fullName.isNotEmpty()) {
            // This only ever sets the flag; it never clears it.
            user.signUpComplete = true
        }

        userProviderService.user = user

        ViewState.Idle
    } catch (e: Exception) {
        // This also catches CancellationException, so a cancelled call returns a Failure.
        ViewState.Failure(ErrorInfo(e))
    }
}
