/*
 * Takes the key of a pending upload record from the worker's input data, loads that record, and
 * sends its already-uploaded file to the backend as a chat message, a story or a post. doWork
 * picks the target from the record's flags. Each branch is a single REST call that throws on
 * failure. doWork turns a missing input or record, or any error, into a WorkManager result.
 */
package tv.subs.android.background_service.upload

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.chat.db.PendingDao
import app.ui.Logger as LogUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tv.subs.android.model.dto.AttachmentBody
import tv.subs.android.model.dto.AttachmentMetaBody
import tv.subs.android.model.dto.ChatMessageBody
import tv.subs.android.model.dto.CreateMediaBody
import tv.subs.android.room.entity.PendingUp
import tv.subs.android.service.api.ChatRestService
import tv.subs.android.service.api.MediaRestService
import tv.subs.android.service.api.StoriesRestService

class UpdateMediaWorker(
	context: Context,
	workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {
	private val mediaService: MediaRestService by inject()
	private val storiesService: StoriesRestService by inject()
	private val chatService: ChatRestService by inject()
	private val pendingDao: PendingDao by inject()

	private suspend fun updateChat(pendingUp: PendingUp) {
		// s3FileHash must be set by this point; a null hash throws here, and doWork catches it and
		// treats it like a failed call.
		chatService.sendMessage(
			chatId = pendingUp.chatId,
			message = ChatMessageBody(
				attachment = AttachmentBody(
					type = pendingUp.chatFileType,
					hash = pendingUp.s3FileHash!!,
					thumbnailHash = pendingUp.thumbnailS3FileHash,
					meta = AttachmentMetaBody(
						duration = pendingUp.metadata.duration?.toInt(),
						width = pendingUp.metadata.width,
						height = pendingUp.metadata.height,
					)
				)
			)
		)
		LogUtils.logInfo("Successfully update chat")
	}

	private suspend fun updatePost(pendingUp: PendingUp) {
		// The post's remote id comes from a second DAO lookup; a null postId, a missing pending
		// post or a null remoteId throws NullPointerException, which doWork handles.
		mediaService
			.createPost(pendingDao.getPendingPostById(pendingUp.postId!!)?.remoteId!!, CreateMediaBody(pendingUp))
		LogUtils.logInfo("Successfully update post")
	}

	private suspend fun updateStory(pendingUp: PendingUp) {
		storiesService
			.createStory(CreateMediaBody(pendingUp))
		LogUtils.logInfo("Successfully update story")
	}

	override suspend fun doWork(): Result {
		// A missing key or record fails at once with no retry, since retrying could not change the
		// result.
		val key = inputData.getString("pending upload id") ?: run {
			LogUtils.logError("Invalid input data")
			return Result.failure()
		}

		val pendingUp = pendingDao.getPendingUpByKey(key) ?: run {
			LogUtils.logError("No PendingUp with given UUID=\"$key\"")
			return Result.failure()
		}

		try {
			LogUtils.logInfo("Started UpdateMediaWorker Worker for: $pendingUp")
			when {
				// Chat uploads and stories are routed here; any other record goes to updatePost.
				pendingUp.isStory || pendingUp.isForChat -> when {
					// When both flags are set, the chat flag wins, so the record is never also
					// posted as a story.
					pendingUp.isForChat -> updateChat(pendingUp)
					else -> updateStory(pendingUp)
				}
				else -> updatePost(pendingUp)
			}
			// Passes the input data back as output, so any chained work gets the same key.
			return Result.success(inputData)
		}
		catch (th: Exception) {
			LogUtils.logThrowableWithMessage(th, "Error updating media: $pendingUp")
			return when {
				// runAttemptCount starts at 0, so attempts 0 to 2 retry and attempt 3 fails, for
				// at most four runs.
				runAttemptCount < 3 -> Result.retry()
				else -> Result.failure()
			}
		}
	}
}
