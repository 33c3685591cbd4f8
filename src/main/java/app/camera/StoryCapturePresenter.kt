/*
 * Runs the story camera screen: it keeps the captured picture or video path, moves the attached
 * view between capture states, and on submit makes a thumbnail, logs an analytics event and
 * inserts a pending story row on an IO task. The media type is read from the view's capture state
 * each time resolveMediaType runs. attachView loads the user's age and verification, which gate
 * sensitive stories, and detachView cancels submit work.
 */
package app.camera

import app.chat.db.PendingDao
import app.ui.Logger
import app.ui.addToSubscriptions
import app.ui.asAndroidIoTask
import errors.ErrorHandler
import rx.Observable
import services.GalleryImagesService
import services.UserProviderService
import rx.subscriptions.CompositeSubscription
import tv.subs.android.model.CameraType
import tv.subs.android.model.Media
import tv.subs.android.model.Sticker
import tv.subs.android.room.entity.PendingUp
import tv.subs.android.service.EventTracker
import tv.subs.android.ui.camera.CaptureView
import tv.subs.android.ui.camera.CaptureView.CaptureState
import tv.subs.android.ui.camera.MediaFileSaver
import java.io.File

class StoryCapturePresenter(
	private val pictureSaver: MediaFileSaver,
	private val videoFileCreator: VideoFileFactory,
	private val errorHandler: ErrorHandler,
	private val analyticsService: EventTracker,
	private val pendingPostDao: PendingDao,
	private val galleryImagesService: GalleryImagesService,
	private val userProviderService: UserProviderService,
) {

	private var view: CaptureView? = null
	/**
	 * Toggled by toggleFlipped and stored as the pending story's isMuted flag.
	 */
	private var isFlipped = false
	private var mirrored = false
	private var userAge = 0
	private var userVerified = false
	private var videoFile: File? = null
	private var videoPath: String? = null
	private var imagePath: String? = null

	private var chatId: Long? = null
	private var sensitiveContent = false
	/**
	 * True while a submit is in flight, so repeated submitStory calls are ignored until it ends.
	 */
	private var creatingPost = false

	private val disposables = CompositeSubscription()
	/**
	 * Set inside saveStory and read by the submit success handler, which runs only after that
	 * insert succeeded.
	 */
	private lateinit var pendingStory: PendingUp
	var cameraType = CameraType.Back
	var stickers = listOf<Sticker>()

	private var orientation = Media.Orientation.Portrait

	fun isFlipped() = isFlipped
	fun getVideoPath() = videoPath
	fun getImagePath() = imagePath
	fun getChatId() = chatId
	fun setChatId(id: Long?) {
		chatId = id
	}

	fun isSensitiveContent() = sensitiveContent

	fun setSensitiveContent(sensitive: Boolean) {
		sensitiveContent = sensitive
	}

	fun prepareVideo(videoPath: String, orientation: Media.Orientation, mirrored: Boolean = false) {
		this.orientation = orientation
		this.mirrored = mirrored
		this.videoPath = videoPath
		view?.captureState = CaptureState.PREPARING_VIDEO
		view?.onMediaReady(
			videoPath,
			orientation,
			mirrored
		)
	}

	private fun restartCapture(videoPath: String) {
		resetCaptureState()
		// The mirrored argument is left out, so a restarted recording resets mirrored to false.
		prepareVideo(videoPath, orientation)
	}

	private fun clearPaths() {
		imagePath = null
		videoPath = null
	}

	private fun saveStory(
		fileName: String,
		orientation: Media.Orientation,
		stickers: List<Sticker>,
		thumbName: String,
		mirror: Boolean
	): Observable<Unit> =
		Observable.fromCallable {
			val mediaType = resolveMediaType()
			// Marked mirrored only when the type reports isVideo, the camera is Front and mirror
			// is false; the same mirror flag is saved as isFromGallery.
			val mirrored =
				resolveMediaType().isVideo && cameraType == CameraType.Front && !mirror

			pendingStory = PendingUp(
				orientation = orientation,
				type = mediaType,
				path = fileName,
				stickers = stickers,
				thumbnailPath = thumbName,
				isStory = true,
				isMirrored = mirrored,
				cameraType = cameraType,
				isMuted = isFlipped,
				chatId = chatId ?: -1,
				isFromGallery = mirror,
				isSensitiveContent = sensitiveContent
			)
			pendingPostDao.insertPendingUp(pendingStory)
			Logger.i("Pending story saved: $pendingStory")
		}.asAndroidIoTask()

	private fun beginVideoRecording() {
		val view = view ?: return
		view.startRecording(videoFileCreator.createTempVideoFile().also { videoFile = it })
		view.captureState = CaptureState.RECORDING_VIDEO
		System.currentTimeMillis()
	}

	private fun finishVideoRecording() {
		// Returns when no recording was started, since videoFile is only set by
		// beginVideoRecording.
		val videoFile = videoFile ?: return
		val videoPath = videoFile.path
		restartCapture(videoPath)
	}

	private fun resetCaptureState() {
		view?.stopRecording()
		view?.captureState = CaptureState.WAIT
		videoFile = null
	}

	fun submitStory() {
		if (creatingPost) return
		// Sensitive content needs age 18 or more and verification; with no user the age is 0, so
		// the info dialog shows.
		if (sensitiveContent) {
			if (userAge < 18) {
				view?.showInfoDialog()
				return
			} else if (!userVerified) {
				view?.showNsfwDialog()
				return
			}
		}

		// A picture path wins over a video path; with neither set the submit does nothing.
		val fileName = imagePath ?: videoPath ?: return
		if (userProviderService.isSaveMediaEnabled) {
			view?.saveToGallery(fileName, videoPath != null)
		}
		val type = resolveMediaType()
		val mediaObservable = when (type) {
			// The flip flag is true only for front-camera pictures outside a chat that were not
			// mirrored.
			Media.Type.Photo -> pictureSaver.saveMediaWithThumbnail(
				fileName,
				stickers,
				cameraType == CameraType.Front && chatId == null && !mirrored,
				orientation
			)
			Media.Type.Video -> pictureSaver.createVideoThumbnailObservable(
				fileName,
				cameraType == CameraType.Front && !mirrored
			)
			// Audio and Gif use the file itself in place of a thumbnail path.
			Media.Type.Audio -> Observable.just(fileName)
			Media.Type.Gif -> Observable.just(fileName)
		}
		// Analytics are tracked only after the thumbnail step emits, just before the row is
		// inserted.
		val saveObservable = mediaObservable.flatMap { thumbPath ->
			val typeStr = if (imagePath != null) {
				"image"
			} else if (videoPath != null) {
				"video"
			} else error("Unknown state when both image path and video path are null.")
			val hasStickers = stickers.isNotEmpty()
			val hasText = stickers.indexOfFirst { it.type == Sticker.Type.Text } != -1
			analyticsService.trackEvent(
				EventTracker.AnalyticsEvent2.SUBMITTED_STORY,
				mapOf(
					"type" to typeStr,
					"source" to "camera",
					"hasStickers" to hasStickers,
					"hasText" to hasText
				)
			)
			saveStory(fileName, orientation, stickers, thumbPath, mirrored)
		}

		saveObservable.asAndroidIoTask()
			.doOnSubscribe {
				creatingPost = true
			}
			.doAfterTerminate {
				creatingPost = false
				view?.captureState = CaptureState.WAIT
			}
			.subscribe({
				view?.showPendingUpload(pendingStory)
				// Paths are cleared only on success, so after an error the same capture can be
				// submitted again.
				clearPaths()
			}, { error ->
				errorHandler.logInternal(error)
				view?.showErrorMessage()
			}).addToSubscriptions(disposables)
	}

	fun attachView(view: CaptureView?) {
		this.view = view
		// A missing user gives age 0 and unverified, which blocks sensitive submits.
		userAge = userProviderService.user?.age ?: 0
		userVerified = userProviderService.user?.isVerified ?: false
	}

	fun detachView() {
		// Clearing unsubscribes any in-flight submit, so its result no longer reaches the view.
		disposables.clear()
		view = null
	}

	fun loadGalleryThumbnail() {
		galleryImagesService.fetchAll().asAndroidIoTask()
			.subscribe({ list ->
				list.firstOrNull()?.let {
					view?.showGalleryThumbnail(it.itemUri)
				}
			}, { throwable ->
				errorHandler.logInternal(throwable)
			})
	}

	private fun resolveMediaType() = when (view?.captureState) {
		// For example, a picture with one Gif sticker is saved as Gif, and one with only text
		// stickers as Photo.
		CaptureState.PREPARING_PICTURE ->
			if (stickers.any { it.type == Sticker.Type.Gif }) Media.Type.Gif
			else Media.Type.Photo
		CaptureState.PREPARING_VIDEO, CaptureState.RECORDING_VIDEO -> Media.Type.Video
		else -> Media.Type.Photo
	}

	fun discardCapture() {
		when (view?.captureState) {
			// Discarding a picture deletes its file, discarding a video only forgets its path, and
			// in WAIT the screen is closed.
			CaptureState.PREPARING_PICTURE -> {
				imagePath?.let {
					// The file is removed and imagePath is cleared.
					File(it).takeIf { file -> file.exists() }?.delete()
				}
				imagePath = null
				view?.captureState = CaptureState.WAIT
			}
			CaptureState.PREPARING_VIDEO -> {
				videoPath = null
				view?.captureState = CaptureState.WAIT
			}
			CaptureState.WAIT -> {
				view?.finish()
			}
			else -> Unit
		}
	}

	fun takePicture() {
		view?.capturePreview()
	}

	fun toggleFlipped() {
		isFlipped = !isFlipped
	}

	fun preparePicture(path: String, orientation: Media.Orientation, mirrored: Boolean) {
		this.mirrored = mirrored
		imagePath = path
		this.orientation = orientation
		view?.captureState = CaptureState.PREPARING_PICTURE
	}

	fun cancelRecording() {
		if (view?.captureState == CaptureState.WAIT) {
			view?.resetShutter()
		}
	}

	fun finishRecording() {
		finishVideoRecording()
	}

	fun startRecording(orientation: Media.Orientation) {
		this.orientation = orientation
		beginVideoRecording()
	}

}
