/*
 * Runs the story camera screen: a live preview for capturing photos or video, then an editing
 * stage where the user adds stickers and text before submitting. Shutter, picker and sticker
 * callbacks land in this fragment, which forwards them to StoryCapturePresenter. The presenter
 * reports progress back through captureState, whose setter calls updateUiForState to switch
 * between capture controls and edit controls and to stop or restart the preview.
 * OrientationTracker updates deviceOrientation while the fragment is resumed, which rotates
 * controls; pictureOrientation is fixed when media is captured or loaded and is used to place
 * stickers. All lateinit views must be bound in onViewCreated before any listener or presenter
 * callback runs.
 */
package app.camera

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.services.AnalyticsTracker

import ui.BaseFragment

import com.facebook.drawee.view.SimpleDraweeView
import com.vanniktech.emoji.emoji.Emoji

import app.dialogs.AlertDialogCallback
import app.dialogs.PermissionDeniedDialogFragment

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.io.File

import app.navigation.SupportHost

import org.koin.android.ext.android.inject

import stickers.DrawableSticker

import rx.subscriptions.CompositeSubscription

import tv.subs.android.R
import tv.subs.android.model.CameraType
import tv.subs.android.model.GalleryItem
import tv.subs.android.model.Media
import tv.subs.android.model.Sticker
import tv.subs.android.model.StickerAscii
import tv.subs.android.model.StickerGif
import tv.subs.android.model.StickerRegular
import tv.subs.android.model.StickerSnippet
import tv.subs.android.room.entity.Chat
import tv.subs.android.room.entity.PendingUp
import tv.subs.android.ui.camera.CameraPreviewView
import tv.subs.android.ui.camera.CaptureView
import tv.subs.android.ui.camera.MediaFileSaver
import tv.subs.android.ui.camera.StorySettingsActivity
import tv.subs.android.ui.camera.overlays.CameraEditControlsView
import tv.subs.android.ui.camera.overlays.all_stickers.CameraAllStickerView
import tv.subs.android.ui.camera.overlays.text_picker.CameraTextPickerView
import tv.subs.android.ui.gallery_picker.GalleryPickerActivity
import tv.subs.android.ui.main_content.fullscreen.FullscreenMediaView
import tv.subs.android.util.SwipeGestureListener
import tv.subs.android.widget.ShutterButton
import tv.subs.android.widget.sticker.StickersContainerView
import tv.subs.android.widget.stories.CameraStoryIndicatorView

import app.upload.scheduler.UploadScheduler

import app.ui.DialogUtils
import app.ui.addToSubscriptions
import app.ui.applyOrientationScaled
import app.ui.disableTemporarily
import app.ui.dpToPx
import app.ui.finishWithForwardAnimation
import app.ui.goneAll
import app.ui.hideAll
import app.ui.ioToMainMaybe
import app.ui.requestPermissions
import app.ui.rotateAndAnimate
import app.ui.runOnUiThread
import app.ui.setVisibleOrGone
import app.ui.showAll
import app.ui.showErrorSnackbarIfAttached
import app.ui.showSnackbarResIfAttached
import app.ui.startActivityForResultSlideDown
import app.ui.startActivityForResultSlideUp

import app.verification.VerificationDialogFragment

/**
 * Implements every listener its child views and the presenter call back into, so each interaction
 * is routed through one of the override methods below.
 */
class CameraFragment : BaseFragment(),
    CaptureView,
    OrientationTracker.OrientationListener,
    CameraPreviewView.CameraTypeListener,
    CameraAllStickerView.StickerPickerListener,
    CameraEditControlsView.Listener,
    CameraTextPickerView.TextPickerListener,
    StickersContainerView.Listener,
    ShutterButton.ShutterListener,
    CameraStoryIndicatorView.CompletionListener,
    SupportHost,
    AlertDialogCallback {

    companion object {
        /**
         * The bundle is stored as-is; a Parcelable under "chat" is read later by the lazy chat
         * property, and a null bundle simply means no chat and a null chat id for the presenter.
         */
        fun newInstance(bundle: Bundle?): CameraFragment {
            val cameraFragment = CameraFragment()
            cameraFragment.arguments = bundle
            return cameraFragment
        }
    }

    /**
     * While a sticker is dragged, the controls give way to the trash can; onTouchEnd restores
     * them.
     */
    override fun onStickerTouchStart() {
        cameraControlsLayout.setVisibleOrGone(false)
        trashCanImageView.setVisibleOrGone(true)
    }

    override fun onTouchEnd() {
        trashCanImageView.setVisibleOrGone(false)
        cameraControlsLayout.setVisibleOrGone(true)
    }

    override fun onDeleteZoneChanged(active: Boolean) {
        // Swaps the trash icon while the dragged sticker is over the delete zone, so the user sees
        // that releasing it there will delete it.
        trashCanImageView.setImageResource(if (active) R.drawable.icon_trash_can_active else R.drawable.icon_trash_can_inactive)
    }

    override fun onCameraTypeChanged(direction: CameraType) {
        // Keeps the presenter's camera type in step when the preview reports a direction change
        // itself.
        presenter.cameraType = direction
    }

    override fun onTextEditDismissed() {
        toggleTextPicker(null)
    }

    /**
     * Back handling: returns true when back was used up by closing an open overlay, false to let
     * the host handle it; stickers are checked first, so with both flags set only the sticker
     * picker closes.
     */
    override fun isSupportAvailable(): Boolean {
        return when {
            areStickersVisible -> {
                toggleStickers()
                true
            }
            isTextPickerVisible -> {
                toggleTextPicker(null)
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Toggles the sticker picker, which closes it when it is open.
     */
    override fun onCloseRequested() = toggleStickers()

    override fun onNegativeClicked(
        tag: String,
        value: Any?
    ) {
        super.onNegativeClicked(tag, value)
        // A negative answer to a dialog shown through this fragment leaves the screen through the
        // activity's back handling.
        requireActivity().onBackPressed()
    }

    override fun onPositiveClicked(
        aTag: String,
        value: Any?
    ) {
        super.onPositiveClicked(aTag, value)
    }

    override fun onNeutralClicked(
        tag: String,
        value: Any?
    ) {
        super.onNeutralClicked(tag, value)
    }

    //the main presenter
    val presenter: StoryCapturePresenter by inject()

    //saves captured pictures to files
    private val pictureSaver: MediaFileSaver by inject()

    //observes the orientation changes
    private val cameraObserver: OrientationTracker by inject()

    //handles shutter sound
    private val lifecycleHelper: ShutterSoundPlayer by inject()

    /**
     * Triggered after a pending upload has been scheduled in showPendingUpload.
     */
    private val storyRepository: AnalyticsTracker by inject()

    //subscriptions cleared when the view is destroyed
    private var requestDisposables = CompositeSubscription()

    //permission request subscriptions
    private val disposables = CompositeDisposable()

    //control views
    private lateinit var storySettingsButton: ImageButton
    private lateinit var openGalleryButton: SimpleDraweeView
    private lateinit var cancelButton: ImageButton
    private lateinit var lockIcon: ImageView
    /**
     * Kept so animateLockIcon can refuse to start a new animation while one is still running.
     */
    private var lockAnimator: ValueAnimator? = null

    //a container which holds the added stickers(that draws)
    private lateinit var stickersContainer: StickersContainerView

    //a container for the stickers list
    private lateinit var stickerPicker: CameraAllStickerView

    //a container for text editor
    private lateinit var textPicker: CameraTextPickerView
    private lateinit var mediaView: FullscreenMediaView
    private lateinit var cameraPreview: CameraPreviewView

    //a container wrapper for all the controls but sticker list and text
    private lateinit var cameraControlsLayout: View

    //for handling state changes to UI
    private var cameraState: CaptureView.CaptureState = CaptureView.CaptureState.WAIT

    //the device's current orientation, which the displayed controls follow
    private var deviceOrientation = Media.Orientation.Portrait
        set(value) {
            // Every change re-rotates the controls; while media is being prepared or recorded, the
            // preview media and stickers are also re-laid relative to the orientation frozen at
            // capture, and the stickers' content orientation follows the new device orientation.
            field = value
            animateControls()
            if (cameraState == CaptureView.CaptureState.PREPARING_VIDEO || cameraState == CaptureView.CaptureState.RECORDING_VIDEO || cameraState == CaptureView.CaptureState.PREPARING_PICTURE) {
                mediaView.applyOrientation(
                    deviceOrientation = deviceOrientation,
                    contentOrientation = pictureOrientation
                )
                stickersContainer.applyOrientationScaled(deviceOrientation, pictureOrientation)
                stickersContainer.contentOrientation = value
            }
            // Runs in every state, including WAIT.
            mediaView.applyContentOrientation(deviceOrientation, pictureOrientation)
        }

    //[pictureOrientation] a content orientation needed for stickers
    private var pictureOrientation = Media.Orientation.Portrait
        set(value) {
            // Pushes the value into stickersContainer, so this must only be set after
            // onViewCreated has bound it; it is set from onPhotoCaptured and onMediaReady.
            field = value
            stickersContainer.contentOrientation = value
        }

    private lateinit var container: CardView
    private lateinit var cameraSwapButton: ImageButton
    private lateinit var flashSwitch: CheckBox
    /**
     * These two flags track the overlays; the toggle methods flip them, and the gesture handlers
     * and isSupportAvailable read them so both overlays are not opened by gestures together.
     */
    private var areStickersVisible = false
    private var isTextPickerVisible = false
    /**
     * Layout bottom margin saved by initLockIcon; it is the target the lock icon animates to when
     * shown.
     */
    private var lockIconBottomMargin = 0
    /**
     * Read lazily from the arguments; the safe cast turns a missing or differently typed value
     * into null.
     */
    private val chat by lazy { arguments?.getParcelable<Parcelable>("chat") as? Chat }

    private lateinit var shutterButton: ShutterButton
    private lateinit var captureControls: LinearLayout
    private lateinit var trashCanImageView: ImageView
    private lateinit var muteButton: CheckBox
    private lateinit var addLinkButton: ImageButton
    private lateinit var addTextButton: ImageButton
    private lateinit var editControlsView: CameraEditControlsView
    private lateinit var addStickersButton: ImageButton
    private lateinit var storyIndicatorView: CameraStoryIndicatorView

    //on the captured media: a single tap toggles the text picker, a swipe up toggles the stickers
    private val gestureDetector: GestureDetector = GestureDetector(context,
        object : SwipeGestureListener() {
            // A tap on the media opens or closes the text picker only while the sticker picker is
            // hidden; returning false leaves the tap unconsumed.
            override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                return if (!areStickersVisible) {
                    toggleTextPicker(null)
                    true
                } else {
                    false
                }
            }

            override fun onSwipe(direction: SwipeGestureListener.SwipeDirection?): Boolean {
                return when (direction) {
                    // Only an upward swipe does anything, and only while the text picker is
                    // closed.
                    SwipeGestureListener.SwipeDirection.up -> if (!isTextPickerVisible) {
                        toggleStickers()
                        true
                    } else false
                    else -> false
                }
            }
        }
    )

    /**
     * Only starts the preview; false does nothing, because stopping is done by stopPreview, which
     * releases the camera.
     */
    private fun setPreviewActive(active: Boolean) {
        if (active) {
            cameraPreview.startPreview()
        }
    }

    private fun stopPreview() {
        cameraPreview.release()
    }

    /**
     * Slides the lock icon by animating its bottom margin between -500 and the saved layout
     * margin. Example with a saved margin of 48: show animates -500 to 48 over 200 ms, and a
     * second show call finds 48 already set and returns. Any call made while an animation runs is
     * dropped.
     */
    private fun animateLockIcon(show: Boolean) {
        if (lockAnimator?.isRunning == true) {
            return
        }

        val lockIconParams = lockIcon.layoutParams as FrameLayout.LayoutParams
        val start: Int
        val end: Int

        when (show) {
            true -> {
                start = -500
                end = lockIconBottomMargin
                if (lockIconParams.bottomMargin == end) return
            }
            else -> {
                end = -500
                start = lockIconBottomMargin
                if (lockIconParams.bottomMargin == end) return
            }
        }
        lockAnimator = createLockAnimator(start, end)
        lockAnimator?.start()
    }

    /**
     * Shows the sticker picker and hides the controls and added stickers, or the reverse; the flag
     * is flipped after the views change.
     */
    private fun toggleStickers() {
        when (areStickersVisible) {
            true -> {
                goneAll(stickerPicker)
                cameraControlsLayout.setVisibleOrGone(true)
                stickersContainer.setVisibleOrGone(true)
            }
            else -> {
                showAll(stickerPicker)
                cameraControlsLayout.setVisibleOrGone(false)
                stickersContainer.setVisibleOrGone(false)
            }
        }
        areStickersVisible = !areStickersVisible
    }

    /**
     * On open, the given sticker is handed to the picker for editing, and null starts new text; on
     * close, the argument is ignored.
     */
    private fun toggleTextPicker(sticker: DrawableSticker?) {
        when (isTextPickerVisible) {
            true -> {
                goneAll(textPicker)
                cameraControlsLayout.setVisibleOrGone(true)
                stickersContainer.setVisibleOrGone(true)
            }
            else -> {
                cameraControlsLayout.setVisibleOrGone(false)
                stickersContainer.setVisibleOrGone(false)
                showAll(textPicker)
                textPicker.loadSticker(sticker)
            }
        }
        isTextPickerVisible = !isTextPickerVisible
    }

    /**
     * Puts the trash can against the screen edge that is at the bottom for the current device
     * orientation, with spacing_large as the margin on that edge only.
     */
    private fun updateTrashCanLayout() {
        var margin = requireContext().resources.getDimension(R.dimen.spacing_large)
        var gravity = 0
        var start = 0F
        var end = 0F
        var top = 0F
        var bottom = 0F
        when (deviceOrientation) {
            Media.Orientation.Portrait -> {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                bottom = margin
                margin = 0F
            }
            Media.Orientation.LandscapeRight -> {
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                end = margin
                margin = 0F
            }
            Media.Orientation.UpsideDown -> {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                top = margin
                margin = 0F
            }
            Media.Orientation.LandscapeLeft -> {
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                start = margin
            }
        }
        // margin was zeroed in every branch except LandscapeLeft, so only that case keeps a start
        // margin. Example: Portrait gives gravity bottom|center, bottomMargin spacing_large and
        // marginStart 0.
        start = margin
        (trashCanImageView.layoutParams as FrameLayout.LayoutParams).apply {
            this.gravity = gravity
            marginStart = start.toInt()
            topMargin = top.toInt()
            bottomMargin = bottom.toInt()
            marginEnd = end.toInt()
            // Setting the params back and then calling requestLayout applies the changed gravity
            // and margins.
            trashCanImageView.layoutParams = this
        }

        trashCanImageView.requestLayout()
    }

    /**
     * Builds a 200 ms integer animator; callers decide when to start it.
     */
    private fun createAnimator(start: Int,
        end: Int,
        listener: ValueAnimator.AnimatorUpdateListener): ValueAnimator {
        val animator = ValueAnimator.ofInt(start, end)
        animator.duration = 200L
        animator.addUpdateListener(listener)
        return animator
    }

    private fun createLockAnimator(start: Int, end: Int): ValueAnimator {
        return createAnimator(start, end) { update ->
            (lockIcon.layoutParams as FrameLayout.LayoutParams).apply {
                // Each frame writes the animated value into the lock icon's bottom margin.
                bottomMargin = update.animatedValue as Int
                lockIcon.layoutParams = this
            }
        }
    }

    /**
     * bitmapOrPath is either a Bitmap from the camera or a path string from the gallery. A Bitmap
     * takes pictureOrientation, set at capture; a path takes the orientation argument, which
     * defaults to Portrait.
     */
    private fun savePicture(bitmapOrPath: Any,
        thumb: Boolean = false,
        orientation: Media.Orientation = Media.Orientation.Portrait) {
        val media = when (bitmapOrPath) {
            is Bitmap -> pictureOrientation
            else -> orientation
        }
        // Read before the async work starts, so the preview orientation matches the camera
        // direction at save time.
        val receivedOrientation = getPictureOrientation()
        // The saved overlay file is shown in mediaView first, then its path goes to the presenter;
        // any error is logged and shown as a snackbar.
        val overlay = ioToMainMaybe(pictureSaver.createOverlayObservable(bitmapOrPath))
            .map {
                val uri = Uri.fromFile(it).toString()
                mediaView.loadImage(receivedOrientation, uri)
                it
            }
            .subscribe(
                { file -> presenter.preparePicture(file.path, media, thumb) },
                { showErrorSnackbarIfAttached(analytics.logAndGetUserError(it)) }
            )
        // Tied to requestDisposables so it is cleared in onDestroyView.
        overlay.addToSubscriptions(requestDisposables)
    }

    private fun getPictureOrientation(): Media.Orientation {
        return when (cameraPreview.direction) {
            // For the front camera the orientation passes through flipLandscape before the image
            // is shown; other directions use pictureOrientation unchanged.
            CameraType.Front -> pictureOrientation.flipLandscape()
            else -> pictureOrientation
        }
    }

    private fun handleGalleryItem(galleryItem: GalleryItem) {
        // Both videos and pictures from the gallery move the screen to PREPARING_PICTURE first;
        // the third argument and thumb = true mark the media as gallery-sourced.
        captureState = CaptureView.CaptureState.PREPARING_PICTURE
        when (galleryItem.isVideo) {
            true -> presenter.prepareVideo(galleryItem.itemUri, galleryItem.orientation, true)
            else -> savePicture(File(galleryItem.itemUri).toURI().toString(), true)
        }
    }

    private fun initLockIcon() {
        val params = lockIcon.layoutParams as FrameLayout.LayoutParams
        // Saves the layout margin, then parks the icon off screen; this must run once after view
        // binding and before any animateLockIcon call.
        lockIconBottomMargin = params.bottomMargin
        //the lock icon starts off screen
        params.bottomMargin = -500
        lockIcon.layoutParams = params
    }

    /**
     * Visibility follows the new state, while teardown follows previousState. Example:
     * RECORDING_VIDEO to PREPARING_VIDEO hides the shutter, shows edit controls with mute, routes
     * media touches to the gesture detector, releases the camera and resets the story indicator.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun updateUiForState(previousState: CaptureView.CaptureState,
        state: CaptureView.CaptureState) {
        val isWaitState = state == CaptureView.CaptureState.WAIT
        val isPreparingPicture = state == CaptureView.CaptureState.PREPARING_PICTURE
        val isPreparingVideo = state == CaptureView.CaptureState.PREPARING_VIDEO

        val isPreparing = isPreparingPicture || isPreparingVideo

        shutterButton.isEnabled = !isPreparing
        captureControls.setVisibleOrGone(isWaitState)
        editControlsView.setVisibleOrGone(isPreparing)
        editControlsView.shouldShowMuteButton = isPreparingVideo
        storySettingsButton.setVisibleOrGone(isPreparing)
        shutterButton.setVisibleOrGone(!isPreparing)
        mediaView.setVisibleOrGone(isPreparingPicture || isPreparingVideo)
        openGalleryButton.setVisibleOrGone(isWaitState)

        if (isPreparing) {
            // Every touch on the media is consumed and passed to gestureDetector.
            mediaView.setOnTouchListener { view, motionEvent ->
                gestureDetector.onTouchEvent(motionEvent)
                true
            }
        } else {
            mediaView.setOnTouchListener(null)
        }
        if (isWaitState) {
            // Returning to WAIT drops stickers left over from the capture that was discarded.
            stickersContainer.clearStickers()
        }
        if (isPreparing) {
            stopPreview()
        }
        // The progress indicator runs only while recording and is reset when recording ends.
        if (state == CaptureView.CaptureState.RECORDING_VIDEO) {
            storyIndicatorView.setVisibleOrGone(true)
            storyIndicatorView.start()
        }
        when (previousState) {
            CaptureView.CaptureState.RECORDING_VIDEO -> {
                storyIndicatorView.setVisibleOrGone(false)
                storyIndicatorView.reset()
            }
            CaptureView.CaptureState.PREPARING_PICTURE -> {
                // Leaving a preparing state frees the shown images and hides stickers, and
                // restarts the preview only when the new state is WAIT.
                hideFullscreen()
                setPreviewActive(isWaitState)
            }
            CaptureView.CaptureState.PREPARING_VIDEO -> {
                hideFullscreen()
                // Undoes the horizontal mirror that onMediaReady may have set.
                mediaView.scaleX = 1.0f
                mediaView.releaseVideo()
                mediaView.videoUrl = null
                setPreviewActive(isWaitState)
            }
            else -> {
            }
        }
    }

    private fun onAddLinkClick() {

    }

    /**
     * The presenter's flipped flag is what decides whether the video is muted, so the view is
     * synced from it after each toggle.
     */
    private fun toggleMute() {
        presenter.toggleFlipped()
        mediaView.setVideoMuted(presenter.isFlipped())
    }

    /**
     * Asks for camera and audio access. The first callback starts the preview only if the state is
     * still WAIT, the second leaves the screen through back, and the third shows the
     * permission-denied dialog. The caller keeps the returned Disposable.
     */
    private fun requestCameraPermissions(): Disposable {
        return requireActivity().requestPermissions(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            ),
            {
                setPreviewActive(cameraState == CaptureView.CaptureState.WAIT)
            },
            { requireActivity().onBackPressed() },
            {
                PermissionDeniedDialogFragment.show(
                    R.string.camera_permission_denied_detail,
                    fragmentManager = childFragmentManager
                )
            })
    }

    private fun hideFullscreen() {
        mediaView.recycleImages()
        hideAll(stickersContainer)
    }

    /**
     * Rotates each control from its current angle to the angle for deviceOrientation, then moves
     * the trash can to the matching edge.
     */
    private fun animateControls() {
        listOf(
            flashSwitch,
            cameraSwapButton,
            addLinkButton,
            addTextButton,
            addStickersButton,
            muteButton,
            trashCanImageView
        ).forEach {
            it.rotateAndAnimate(it.rotation.toInt(), deviceOrientation.toMediaOrientation())
                .start()
        }
        updateTrashCanLayout()
    }

    private fun setOrientation(rotation: Media.Orientation) {
        pictureOrientation = rotation
    }

    /**
     * Request codes 2 and 3 here must match the branches in onActivityResult.
     */
    private fun setupClickListeners() {
        shutterButton.listener = this@CameraFragment
        editControlsView.listener = this@CameraFragment
        cameraSwapButton.setOnClickListener {
            // Disabled briefly so repeated taps don't stack camera switches; the presenter gets
            // the direction after the switch.
            cameraSwapButton.disableTemporarily()
            cameraPreview.switchCamera()
            presenter.cameraType = cameraPreview.direction
        }
        flashSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            flashSwitch.disableTemporarily()
            cameraPreview.toggleFlash()
        }
        cancelButton.setOnClickListener {
            presenter.discardCapture()
        }
        openGalleryButton.setOnClickListener {
            startActivityForResultSlideDown(
                GalleryPickerActivity.createIntent(requireContext(), true),
                2
            )
        }
        storySettingsButton.setOnClickListener {
            // Passes the current sensitive-content flag so the settings screen opens with it; the
            // result returns under request code 3.
            startActivityForResultSlideUp(
                StorySettingsActivity.createIntent(requireContext(),
                    presenter.isSensitiveContent()), 3)
        }
    }

    override fun onRecordingStopped() = presenter.finishRecording()
    /**
     * itemUri is treated as a local file path.
     */
    override fun showGalleryThumbnail(itemUri: String) {
        openGalleryButton.setImageURI(Uri.fromFile(File(itemUri)), null)
    }

    override fun showInfoDialog() {
        DialogUtils.showInfoDialog(
            requireContext(),
            message = getString(R.string.camera_high_speed_info_message)
        )
    }

    override fun showNsfwDialog() {
        VerificationDialogFragment.show(
            tag = "nsfw_feature_dialog",
            fragmentManager = childFragmentManager,
            context = requireContext()
        )
    }

    /**
     * SEND_TO and SHARE_IN_STORIES both submit the story; MUTE and UNMUTE both go through the same
     * toggle, so mute state lives only in the presenter's flag.
     */
    override fun onControlAction(type: CameraEditControlsView.ControlAction) {
        when (type) {
            CameraEditControlsView.ControlAction.LINK -> onAddLinkClick()
            CameraEditControlsView.ControlAction.STICKER -> toggleStickers()
            CameraEditControlsView.ControlAction.TEXT -> toggleTextPicker(null)
            CameraEditControlsView.ControlAction.SEND_TO -> presenter.submitStory()
            CameraEditControlsView.ControlAction.SHARE_IN_STORIES -> presenter.submitStory()
            CameraEditControlsView.ControlAction.MUTE -> toggleMute()
            CameraEditControlsView.ControlAction.UNMUTE -> toggleMute()
        }
    }

    /**
     * Each picked sticker is added in pictureOrientation, the orientation frozen at capture, and
     * the picker closes.
     */
    override fun onRegularStickerSelected(regular: StickerRegular) {
        stickersContainer.addOnlineSticker(regular.toOnlineSticker(), pictureOrientation)
        toggleStickers()
    }

    override fun onEmojiSelected(emoji: Emoji) {
        stickersContainer.addEmojiSticker(emoji, pictureOrientation)
        toggleStickers()
    }

    override fun onGifStickerSelected(gif: StickerGif) {
        stickersContainer.addGifSticker(gif, pictureOrientation)
        toggleStickers()
    }


    /**
     * Opens the text picker with the tapped sticker loaded for editing.
     */
    override fun onTextStickerTapped(textSticker: DrawableSticker) {
        toggleTextPicker(textSticker)
    }

    override fun onSnippetSelected(snippet: StickerSnippet) {
        stickersContainer.addOnlineSticker(snippet.toOnlineSticker(), pictureOrientation)
        toggleStickers()
    }

    override fun onAsciiStickerSelected(ascii: StickerAscii) {
        stickersContainer.addAsciiSticker(ascii, pictureOrientation)
        toggleStickers()
    }

    /**
     * Unlike picked stickers, text stickers are added with the current device orientation.
     */
    override fun onTextConfirmed(text: String,
        textSize: Int,
        font: Sticker.Font,
        textColor: Int,
        alignment: Sticker.Alignment,
        imageMatrix: Matrix?) {
        stickersContainer.addTextSticker(
            text,
            textSize,
            deviceOrientation,
            font,
            textColor,
            alignment,
            imageMatrix
        )
        toggleTextPicker(null)
    }

    override fun onStickerChanged() {
        // The presenter keeps its own copy of the sticker list and is refreshed after every
        // change.
        presenter.stickers = stickersContainer.addedStickers
    }
    /**
     * container is bound before the super call so adjustContainer, which reads it, can run during
     * that call. All views are bound before listeners are set, and the presenter is attached last,
     * so its callbacks find bound views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        container = view.findViewById(R.id.container)
        super.onViewCreated(view, savedInstanceState)
        stickersContainer = view.findViewById(R.id.stickersContainer)
        stickerPicker = view.findViewById(R.id.stickerPicker)
        textPicker = view.findViewById(R.id.textPicker)
        mediaView = view.findViewById(R.id.mediaView)
        cameraPreview = view.findViewById(R.id.cameraPreview)
        cameraControlsLayout = view.findViewById(R.id.cameraControlsLayout)
        trashCanImageView = view.findViewById(R.id.trashCanImageView)
        storyIndicatorView = view.findViewById(R.id.storyIndicatorView)
        editControlsView = view.findViewById(R.id.editControlsView)
        shutterButton = view.findViewById(R.id.shutterButton)
        captureControls = view.findViewById(R.id.captureControls)
        storySettingsButton = view.findViewById(R.id.storySettingsButton)
        openGalleryButton = view.findViewById(R.id.openGalleryButton)
        cancelButton = view.findViewById(R.id.cancelButton)
        lockIcon = view.findViewById(R.id.lockIcon)
        cameraSwapButton = view.findViewById(R.id.cameraSwapButton)
        flashSwitch = view.findViewById(R.id.flashSwitch)
        addLinkButton = view.findViewById(R.id.addLinkButton)
        addTextButton = view.findViewById(R.id.addTextButton)
        addStickersButton = view.findViewById(R.id.addStickersButton)
        muteButton = view.findViewById(R.id.muteButton)
        setupClickListeners()
        initLockIcon()
        // With a chat, the edit controls get the other participant; router.user!! throws if there
        // is no current user at that point.
        editControlsView.setup(when (chat) {
            is Chat -> (chat as Chat).getAnotherUser(router.user!!)
            else -> null
        })
        textPicker.listener = this@CameraFragment
        cameraPreview.listener = this@CameraFragment
        stickerPicker.listener = this@CameraFragment
        stickersContainer.listener = this@CameraFragment
        storyIndicatorView.setListener(this@CameraFragment)
        mediaView.setVideoMuted(false)
        mediaView.isForCamera = true
        presenter.attachView(this)
        presenter.setChatId(chat?.id)
    }

    /**
     * Drops the container 22 dp from the bottom and rounds its corners by 8 dp.
     */
    override fun adjustContainer() {
        val params = container.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = 22.dpToPx()
        container.layoutParams = params
        container.radius = 8.dpToPx().toFloat()
        container.requestLayout()
    }

    override fun onMediaReady(path: String, orientation: Media.Orientation, isVideo: Boolean) {
        // The media's orientation becomes pictureOrientation, which also re-orients the stickers.
        setOrientation(orientation)
        // Only front-camera stills are mirrored; both stills and videos are shown and played
        // through the video path.
        mediaView.scaleX = when {
            cameraPreview.direction == CameraType.Front && !isVideo -> -1F
            else -> 1F
        }
        mediaView.loadVideo(path, orientation, cameraPreview.direction)
        mediaView.playVideo()
    }

    override fun stopRecording() = cameraPreview.stopRecording()
    /**
     * The setter does nothing while the fragment has no context. Otherwise, on the UI thread,
     * updateUiForState receives the old state before cameraState is overwritten, since it needs
     * both.
     */
    override var captureState: CaptureView.CaptureState
        get() = cameraState
        set(newState) {
            context?.run {
                runOnUiThread {
                    updateUiForState(cameraState, newState)
                    cameraState = newState
                }
            }
        }

    /**
     * Returning the shutter to default also tells the presenter the recording is finished.
     */
    override fun resetShutter() {
        shutterButton.state = ShutterButton.ShutterState.DEFAULT
        onRecordingStopped()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_camera, container, false)
    }

    /**
     * Detaches the presenter and clears pending save subscriptions, so no callback reaches
     * destroyed views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        requestDisposables.clear()
    }

    /**
     * Orientation updates are received only between onResume and onPause; video playback pauses
     * and resumes with them.
     */
    override fun onPause() {
        super.onPause()
        cameraObserver.removeListener(this@CameraFragment)
        lifecycleHelper.releaseSound()
        mediaView.pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        cameraObserver.addListener(this@CameraFragment)
        mediaView.playVideo()
    }

    /**
     * The shutter sound is created here and released in onPause. The gallery thumbnail loads only
     * if storage access is already granted, and camera access is asked for on every start.
     */
    override fun onStart() {
        super.onStart()
        lifecycleHelper.createSound()
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            presenter.loadGalleryThumbnail()
        }
        disposables.add(requestCameraPermissions())
    }

    override fun startRecording(videoFile: File) {
        // The device orientation at record time is passed to the preview so the video is tagged
        // with it.
        cameraPreview.startRecording(videoFile, deviceOrientation)
    }

    override fun onStop() {
        super.onStop()
        // Releases the camera whenever the fragment stops; onStart's permission callback starts it
        // again.
        stopPreview()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            2 -> {
                // A gallery result without an item under "gallery item" is ignored.
                data?.extras?.getParcelable<GalleryItem>("gallery item").run {
                    if (this != null) {
                        handleGalleryItem(this)
                    }
                }
            }
            3 -> {
                // A missing flag counts as not sensitive.
                presenter.setSensitiveContent(
                    data?.extras?.getBoolean("is sensitive content") ?: false)
            }
        }
    }

    /**
     * Videos are added through a ContentValues row giving title, MIME type and file path in the
     * external video table; images go through MediaStore.Images.Media.insertImage, with the file
     * name as title and an empty description.
     */
    override fun saveToGallery(path: String, isVideo: Boolean) {
        val file = File(path)
        val contentResolver = requireContext().contentResolver
        if (isVideo) {
            val values = ContentValues(3)
            values.put("title", file.name)
            values.put("mime_type", "video/mp4")
            values.put("_data", path)
            contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        } else {
            MediaStore.Images.Media.insertImage(contentResolver, path, file.name, "")
        }
    }

    override fun onProgressChanged(progress: Float) {
        // The shutter's progress is turned into zoom only while recording.
        if (captureState == CaptureView.CaptureState.RECORDING_VIDEO) {
            cameraPreview.setZoom(progress)
        }
    }

    /**
     * The captured Bitmap takes the Bitmap branch of savePicture, so pictureOrientation, set in
     * onPhotoCaptured, decides its orientation.
     */
    override fun capturePreview() = cameraPreview.capturePhoto {
        savePicture(it)
    }

    override fun onLockChanged(show: Boolean) = animateLockIcon(show)
    /**
     * Freezes the current device orientation as pictureOrientation before the presenter takes the
     * picture, so stickers and the saved image use the orientation at shutter time.
     */
    override fun onPhotoCaptured() {
        setOrientation(deviceOrientation)
        presenter.takePicture()
    }

    override fun onLongPressStarted() = presenter.startRecording(deviceOrientation)
    override fun finish() {
        activity?.finishWithForwardAnimation()
    }

    override fun showErrorMessage() {
        showMessage(R.string.error_connection_mobile)
    }

    fun showMessage(resId: Int) {
        showSnackbarResIfAttached(resId)
    }

    /**
     * Schedules the upload only while the fragment has a context, then closes the screen and
     * triggers the tracker regardless.
     */
    override fun showPendingUpload(pendingStory: PendingUp) {
        context?.run {
            UploadScheduler(this, pendingStory).enqueueAll()
        }
        finish()
        storyRepository.trigger()
    }

    override fun onStickersCleared() {
        presenter.stickers = stickersContainer.addedStickers
    }

    /**
     * The story indicator finishing ends recording the same way a shutter reset does.
     */
    override fun onComplete() = resetShutter()

    override fun onOrientationChanged2(orientation: Media.Orientation) {
        // Repeated reports of the same orientation are ignored, so the setter's animations and
        // relayout run only on a real change.
        if (orientation == deviceOrientation) return
        deviceOrientation = orientation
    }
}
