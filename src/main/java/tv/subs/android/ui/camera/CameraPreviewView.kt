/*
 * Shows a Camera2 preview on a TextureView inside this layout and switches the capture session
 * between a preview-only session and a preview-plus-recorder session for video, with photos read
 * back from the texture. startPreview starts a background handler thread, then selectCamera picks
 * the camera matching direction and sizes the preview, and openCamera opens it with
 * cameraStateCallback. Session callbacks run on backgroundHandler and share cameraDevice,
 * cameraCaptureSession, captureRequestBuilder and repeatingSuspended with the public methods.
 * selectCamera must run before configureTransform or any session is built, because previewSize is
 * lateinit. release closes the session, then the device, then the thread.
 */
package tv.subs.android.ui.camera

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.camera.CameraCallback
import app.camera.SizeSelector
import app.camera.TapToFocusHandler
import app.camera.VideoRecorder
import app.camera.ZoomController
import errors.ErrorHandler
import app.ui.DoubleTapDetector
import app.ui.Logger as LogUtils
import app.ui.getWindowManager
import app.ui.runOnUiThread
import app.ui.setVisibleOrGone
import services.UserProviderService
import java.io.File
import tv.subs.android.R
import tv.subs.android.model.CameraType
import tv.subs.android.model.Media
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CameraPreviewView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), TextureView.SurfaceTextureListener, CameraCallback, KoinComponent {
    /**
     * Told the current direction when a listener is assigned and again after each successful
     * switchCamera.
     */
    interface CameraTypeListener {
        fun onCameraTypeChanged(cameraType: CameraType)
    }

    // Each dependency is resolved from the component's own scope if it has one, else from the root scope.
    private val doubleTapDetector: DoubleTapDetector by inject()
    private val errorHandler: ErrorHandler by inject()
    /**
     * The focus and zoom helpers are handed this view, wrapped in PreviewSupplier and
     * PreviewSupplierAlt.
     */
    private val focusManager: TapToFocusHandler by inject(parameters = PreviewSupplier(this))
    private val userProviderService: UserProviderService by inject()
    private val videoRecorder: VideoRecorder by inject()
    private val zoomManager: ZoomController by inject(parameters = PreviewSupplierAlt(this))

    private val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null
    /**
     * Stays empty until selectCamera finds a camera with the wanted facing; if none matches, the
     * previous id is kept.
     */
    private var cameraId: String = ""
    override var cameraInfo: CameraCharacteristics? = null

    override var cameraCaptureSession: CameraCaptureSession? = null
    internal var cameraDevice: CameraDevice? = null
    override var captureRequestBuilder: CaptureRequest.Builder? = null
    private var sensorOrientation = 0
    private lateinit var previewSize: Size
    /**
     * True while no configured session exists; updateRepeatingRequest returns early on true, so it
     * never reaches the non-null assertion on the session.
     */
    private var repeatingSuspended = true
    private var repeatingRequest: CaptureRequest? = null
    private val cameraStateCallback = CameraStateCallback(this)
    /**
     * Read only by capturePhoto; the repeating preview request is not touched by it.
     */
    private var flashEnabled = false
    var direction: CameraType = CameraType.Back

    /**
     * Assigning a listener reports the current direction to it at once, so it needs no separate
     * initial query.
     */
    var listener: CameraTypeListener? = null
        set(value) {
            field = value
            value?.onCameraTypeChanged(direction)
        }

    internal fun stopBackgroundThread() {
        backgroundThread?.quitSafely()
        backgroundThread = null
        backgroundHandler = null
    }

    /**
     * The session is closed before the device that owns it.
     */
    private fun closeCamera() {
        closeCaptureSession()
        cameraDevice?.close()
        cameraDevice = null
    }

    private fun closeCaptureSession() {
        cameraCaptureSession?.close()
        cameraCaptureSession = null
    }

    /**
     * Only landscape display rotations get a transform; in portrait an identity matrix is set,
     * which clears any earlier transform. The buffer rect swaps previewSize width and height. For
     * view 1080x1920 and preview 1920x1080, scale is max(1920/1080, 1080/1920) = 1.78. ROTATION_90
     * (1) gives 90*(1-2) = -90 degrees and ROTATION_270 (3) gives +90.
     */
    private fun configureTransform(viewWidth: Int, viewHeight: Int) {
        val rotation = getWindowManager(context).defaultDisplay.rotation
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        val bufferRect = RectF(0f, 0f, previewSize.height.toFloat(), previewSize.width.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()

        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(
                centerX - bufferRect.centerX(),
                centerY - bufferRect.centerY()
            )
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            val scale = Math.max(
                viewHeight.toFloat() / previewSize.height,
                viewWidth.toFloat() / previewSize.width
            )
            matrix.postScale(scale, scale, centerX, centerY)
            matrix.postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)
        }
        textureView.setTransform(matrix)
    }

    /**
     * Looked up in the inflated layout on every access instead of being cached.
     */
    private val textureView
        get() = findViewById<TextureView>(R.id.textureView)

    /**
     * Sets the buffer size to previewSize before wrapping the texture in a Surface, so frames
     * arrive at the chosen size. TEMPLATE_RECORD is used even for plain preview. The session is
     * stored and started only in onConfigured.
     */
    internal fun createPreviewSession() {
        val surfaceTexture = textureView.surfaceTexture
        surfaceTexture.setDefaultBufferSize(previewSize.width, previewSize.height)
        val surface = Surface(surfaceTexture)
        captureRequestBuilder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)?.apply {
            addTarget(surface)
        }
        cameraDevice?.createCaptureSession(listOf(surface), object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(session: CameraCaptureSession) {
                // The device may have been closed while the session was configuring; the session
                // is then not stored or started.
                if (cameraDevice == null) {
                    return
                }
                // The flag is cleared and the session stored before updateRepeatingRequest, which
                // needs both.
                repeatingSuspended = false
                cameraCaptureSession = session
                updateRepeatingRequest()
            }

            override fun onClosed(session: CameraCaptureSession) {
                super.onClosed(session)
                repeatingSuspended = true
                cameraCaptureSession = null
            }

            override fun onConfigureFailed(session: CameraCaptureSession) {
                repeatingSuspended = true
                LogUtils.logError("Error configuring camera preview session")
            }
        }, backgroundHandler)
    }

    private fun startBackgroundThread() {
        // Camera open and session callbacks are delivered on this thread's looper through
        // backgroundHandler.
        HandlerThread("camera_preview_background_thread").also {
            it.start()
            backgroundHandler = Handler(it.looper)
            backgroundThread = it
        }
    }

    private fun openCamera() {
        // Without the CAMERA permission nothing is opened and nothing is reported.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            cameraManager.openCamera(cameraId, cameraStateCallback, backgroundHandler)
        }
    }

    private fun selectCamera() {
        // Takes the first camera id, in cameraIdList order, whose LENS_FACING equals
        // direction.facing.
        val cameraId = cameraManager.cameraIdList.find {
            val lensFacing = cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING)
            lensFacing == direction.facing
        }

        cameraId?.let {
            val cameraCharacteristics = cameraManager.getCameraCharacteristics(it).also {
                cameraInfo = it
            }
            // Missing orientation or stream map throws IllegalStateException via error.
            sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: error("Cannot get sensor orientation")
            val sizes = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                ?: error("Cannot get available preview/video sizes")
            // A fixed 1080x1920 target is given to both the size chooser and configureTransform,
            // not the view's actual size.
            val width = 1080
            val height = 1920
            previewSize = SizeSelector().chooseSize(sizes.getOutputSizes(SurfaceTexture::class.java), width, height)
            LogUtils.logInfo("Picked camera size: $previewSize")
            configureTransform(width, height)
            // The local cameraId shadows the field, hence the qualified assignment.
            this@CameraPreviewView.cameraId = cameraId
        }
    }

    /**
     * Rebuilds the request from the shared builder, so builder changes reach the camera only once
     * this runs.
     */
    private fun updateRepeatingRequest() {
        if (repeatingSuspended) return

        repeatingRequest = captureRequestBuilder?.build()
        cameraCaptureSession!!.setRepeatingRequest(repeatingRequest!!, null, backgroundHandler)
    }

    /**
     * Scans every camera until one has the requested facing.
     */
    private fun hasCameraFacing(type: CameraType): Boolean =
        cameraManager.cameraIdList.any {
            val characteristics = cameraManager.getCameraCharacteristics(it)
            val lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING)
            lensFacing == type.facing
        }

    fun setZoom(zoom: Float) {
        zoomManager.applyZoom(zoom)
    }

    /**
     * Inflation must come first so textureView can be found; the starting direction is the one
     * last saved for the user.
     */
    init {
        inflate(getContext(), R.layout.cameraview, this)
        doubleTapDetector.setOnDoubleTap(PreviewRestartTask(this))
        // Set directly, so no listener is notified here.
        direction = userProviderService.lastCamera
    }

    /**
     * Deferred path of startPreview when the texture was not ready yet.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {
        LogUtils.logInfo("onSurfaceTextureAvailable")
        selectCamera()
        openCamera()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {
        configureTransform(width, height)
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean = true

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {}
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A double tap consumes the event; the focus handler sees it only when the detector
        // returns false.
        return doubleTapDetector.handleTouch(event) || focusManager.handleTouch(event)
    }

    fun startPreview() {
        textureView.setVisibleOrGone(true)
        startBackgroundThread()
        // If the texture is not ready, this view registers as listener and opening waits for
        // onSurfaceTextureAvailable.
        if (textureView.isAvailable) {
            selectCamera()
            openCamera()
        } else {
            textureView.surfaceTextureListener = this
        }
    }

    /**
     * Does nothing unless the texture has a SurfaceTexture. The preview session is closed first
     * because a new session with both the preview and recorder surfaces replaces it.
     */
    fun startRecording(videoFile: File, orientation: Media.Orientation) {
        if (textureView != null && textureView.surfaceTexture != null) {
            closeCaptureSession()
            try {
                // A preparation failure is reported but not rethrown. The preview session is then
                // restored and recording does not start.
                videoRecorder.prepareRecording(videoFile, orientation, sensorOrientation)
            } catch (e: Throwable) {
                errorHandler.handleError(e)
                LogUtils.logThrowableWithMessage(e, "Error preparing video")
                createPreviewSession()
                return
            }

            val surfaceTexture = textureView.surfaceTexture
            surfaceTexture.setDefaultBufferSize(previewSize.width, previewSize.height)
            val previewSurface = Surface(surfaceTexture)
            // The recorder surface exists only after prepareRecording succeeded.
            val recorderSurface = videoRecorder.surface ?: error("Media recorder doesn't have surface")
            val surfaces = mutableListOf<Surface>()
            surfaces.add(previewSurface)
            surfaces.add(recorderSurface)

            // Both surfaces are targets of one request, so each frame goes to the preview and the
            // recorder.
            captureRequestBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_RECORD).apply {
                addTarget(previewSurface)
                addTarget(recorderSurface)
            }

            cameraDevice?.createCaptureSession(surfaces, object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    cameraCaptureSession = session
                    repeatingSuspended = false
                    updateRepeatingRequest()
                    // Recording starts only after the repeating request is running, so the
                    // recorder gets frames from its start.
                    videoRecorder.startRecording()
                }

                override fun onClosed(session: CameraCaptureSession) {
                    super.onClosed(session)
                    repeatingSuspended = true
                    cameraCaptureSession = null
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                    repeatingSuspended = true
                    LogUtils.logError("Error configuring camera capture session")
                }
            }, backgroundHandler)
        }
    }

    /**
     * Closing the camera before stopping the thread lets close callbacks still be delivered on its
     * looper.
     */
    fun release() {
        closeCamera()
        stopBackgroundThread()
        textureView.setVisibleOrGone(false)
        focusManager.resetMovement()
    }

    /**
     * A full teardown and reopen, which also reselects the camera from direction.
     */
    fun restartPreview() {
        release()
        startPreview()
    }

    /**
     * Repeating and in-flight captures stop before the recorder does, and a preview-only session
     * is then rebuilt. Any exception is only logged, so if an earlier step throws, the preview
     * session is not rebuilt.
     */
    fun stopRecording() {
        try {
            cameraCaptureSession?.apply {
                stopRepeating()
                abortCaptures()
            }
            videoRecorder.stopRecording()
            createPreviewSession()
        } catch (e: Exception) {
            LogUtils.logThrowableWithMessage(e, "Error stopping video recording")
        }
    }

    fun switchCamera() {
        // Any direction other than Back switches to Back.
        val newType = when (direction) {
            CameraType.Back -> CameraType.Front
            else -> CameraType.Back
        }
        // The new direction is saved for the user before the camera is reopened; when no camera
        // has that facing, direction is left unchanged.
        if (hasCameraFacing(newType)) {
            direction = newType
            userProviderService.lastCamera = direction
            closeCamera()
            selectCamera()
            openCamera()
            listener?.onCameraTypeChanged(direction)
        } else {
            LogUtils.logInfo("Can't switch to that camera")
        }
    }

    /**
     * The photo is the TextureView's current bitmap taken after one capture completes, not a
     * separate still output. FLASH_MODE_SINGLE is set on the shared builder and stays set for
     * later requests built from it. Closing the session afterwards ends the repeating preview.
     */
    fun capturePhoto(photoTaken: (Bitmap) -> Unit) {
        if (flashEnabled) {
            captureRequestBuilder?.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_SINGLE)
        }
        cameraCaptureSession?.capture(captureRequestBuilder!!.build(), object : CameraCaptureSession.CaptureCallback() {
            override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
                super.onCaptureCompleted(session, request, result)
                val bitmap = textureView.bitmap
                // The callback runs on the background thread, so the caller's lambda is posted to
                // the UI thread.
                context.runOnUiThread {
                    photoTaken(bitmap)
                }
                closeCaptureSession()
            }
        }, backgroundHandler)
    }

    fun toggleFlash() {
        // Affects only the next capturePhoto calls.
        flashEnabled = !flashEnabled
    }

    companion object
}
