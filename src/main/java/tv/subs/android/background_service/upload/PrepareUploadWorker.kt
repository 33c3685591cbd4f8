/*
 * Creates the backend post for a pending upload so that later upload steps have a remote id.
 * doWork finds the PendingUp from its input id and skips post creation for story and chat uploads.
 * For other uploads it builds a CreatePostRequest from the linked pending post, stores the
 * returned post id on both records and hands the post to PendingPostSink. Lookup problems end in
 * failure, and errors from the request are retried a limited number of times.
 */
package tv.subs.android.background_service.upload

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.chat.db.PendingDao
import app.ui.Logger as LogUtils
import app.ui.nonEmptyTextOrNull
import app.domain.PendingPostSink
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tv.subs.android.model.dto.CreatePostRequest
import tv.subs.android.service.api.PostRestService

/**
 * Creates new post and sets [PendingUp.remoteUpId] with post's id returned from backend
 */
class PrepareUploadWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {
    private val postService: PostRestService by inject()
    private val postRepository: PendingPostSink by inject()
    private val uploadRepository: PendingDao by inject()

    override suspend fun doWork(): Result {
        // A missing input key and an unknown id both end the work with failure and no retry.
        val pendingUp = inputData.getString("pending upload id")
            ?.let { id ->
                uploadRepository.getPendingUpByKey(id)
                    ?: run {
                        LogUtils.logError("No PendingUp with given UUID=\"$id\"")
                        return Result.failure()
                    }
            } ?: run {
            LogUtils.logError("Invalid input data")
            return Result.failure()
        }

        LogUtils.logDebug("Starting PrepareUploadWorker for :$pendingUp")
        // Stories and chat uploads skip post creation. inputData is returned as output so chained
        // workers receive the same id.
        if (pendingUp.isStory || pendingUp.isForChat) {
            //Stories are not posts. So we move forward to the next step
            pendingUp.s3FileHash = pendingUp.fileName
            uploadRepository.insertPendingUp(pendingUp)
            return Result.success(inputData)
        }

        // A null postId and a post id with no stored pending post both fail without retry.
        val pendingPost = pendingUp.postId?.let { id ->
            uploadRepository.getPendingPostById(id)
        } ?: run {
            LogUtils.logDebug("PostId can't be null")
            return Result.failure()
        }
        try {
            // The title is asserted non-null, so a null title throws inside the try and is handled
            // like a backend error, with a retry.
            val request = CreatePostRequest(
                type = pendingPost.postType,
                tags = pendingPost.tags,
                title = pendingPost.title!!,
                description = pendingPost.description?.nonEmptyTextOrNull(),
                onlyVerifiedComments = pendingPost.onlyVerifiedComments,
                coCreators = pendingPost.coAuthorIds
            )
            val createResponse = postService.createPost(request)

            // The same backend id goes on both records, and both are saved before the sink is
            // notified.
            pendingPost.remoteId = createResponse.postId
            pendingUp.remoteUpId = createResponse.postId
            uploadRepository.insertPendingUp(pendingUp)
            uploadRepository.updatePendingPost(pendingPost)

            //notify that post is created
            postRepository.enqueuePost(pendingPost)
        } catch (e: Exception) {
            LogUtils.logThrowableWithMessage(e, "Error creating post: $pendingPost")
            // runAttemptCount starts at 0, so the errors on counts 0, 1 and 2 retry and an error
            // on the fourth attempt is final.
            return if (runAttemptCount < 3) Result.retry() else Result.failure()
        }
        return Result.success(inputData)
    }
}
