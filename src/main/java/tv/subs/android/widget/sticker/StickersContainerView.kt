/*
 * A FrameLayout that draws a z-ordered list of stickers over its children and lets the user move,
 * scale, rotate, flip and delete them by touch. Sticker models are wrapped as DrawableSticker and
 * added to the list. GIF and online stickers join only after their async load finishes. A
 * touch-down picks the topmost hit sticker and snapshots its matrix; moves rebuild the transform
 * from that snapshot; the lift decides between delete, text tap and flip. Each outcome is reported
 * to the Listener.
 */
package tv.subs.android.widget.sticker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.widget.FrameLayout

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.vanniktech.emoji.emoji.Emoji

import stickers.DrawableSticker
import errors.ErrorHandler
import app.ui.addToSubscriptions
import app.ui.asAndroidIoTask
import app.ui.displayMetrics
import app.ui.getMatrixValues
import app.media2.StickerGifLoader
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.droidsonroids.gif.GifDrawable
import rx.subscriptions.CompositeSubscription

import tv.subs.android.R
import tv.subs.android.model.Media.Orientation
import tv.subs.android.model.OnlineSticker
import tv.subs.android.model.Sticker
import tv.subs.android.model.StickerAscii
import tv.subs.android.model.StickerGif
import tv.subs.android.model.orDefault

import kotlin.math.atan2
import kotlin.math.hypot

class StickersContainerView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs),
    DrawableSticker.Callback, KoinComponent {

    /**
     * Host callbacks: touch start on a hit, changes after add, move end, flip or delete, text
     * handed over on a quick tap, delete-zone transitions, and the end of every lifted gesture.
     */
    interface Listener {
        fun onStickerTouchStart()
        fun onStickerChanged()
        fun onStickersCleared()
        fun onTextStickerTapped(sticker: DrawableSticker)
        fun onDeleteZoneChanged(inZone: Boolean)
        fun onTouchEnd()
    }

    /**
     * NONE makes moves do nothing. DRAG is set when a touch-down hits a sticker. ZOOM is set when
     * a second finger lands while a sticker is selected.
     */
    enum class TouchMode {
        NONE, DRAG, ZOOM
    }

    private val glide: RequestManager by inject()
    private val giphyService: StickerGifLoader by inject()
    private val errorHandler: ErrorHandler by inject()

    /**
     * Holds the GIF load subscriptions started by addGifSticker.
     */
    private val disposables = CompositeSubscription()

    var listener: Listener? = null

    private var touchMode: TouchMode = TouchMode.NONE
    /**
     * The selected sticker's matrix at gesture start. Every move rebuilds the transform from it,
     * so per-event deltas never compound.
     */
    private val startMatrix: Matrix = Matrix()
    private val tempMatrix: Matrix = Matrix()
    /**
     * Coordinates of the first finger at touch-down; drag offsets are measured from here.
     */
    private var touchPoint: PointF = PointF()
    /**
     * Angle between the first two pointers when the second one landed, in degrees.
     */
    private var initialAngle: Float = 0f
    private var initialDistance: Float = 0f
    private var selectedSticker: DrawableSticker? = null
    /**
     * The last delete-zone state sent to the listener, so the listener hears only transitions.
     */
    private var deleteZoneActive = false
    private var touchDownTime: Long = 0

    /**
     * Draw order equals list order: the last sticker is drawn on top and is hit-tested first.
     */
    private val stickers: MutableList<DrawableSticker> = mutableListOf()

    /**
     * While true, onTouchEvent returns false and the stickers cannot be touched.
     */
    var locked: Boolean = false

    /**
     * Chooses which layout getDeleteZoneRect uses.
     */
    var contentOrientation: Orientation = Orientation.Portrait

    /**
     * Converts every current sticker back into a model on each read, in z-order.
     */
    val addedStickers: List<Sticker>
        get() = stickers.map { it.toSticker() }

    private val density: Float = getContext().displayMetrics.density

    // ── Drawing ──

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // Both sizes come from the canvas, so each sticker is drawn with image space equal to view
        // space.
        val imgSize = Size(canvas.width, canvas.height)
        val viewSize = Size(canvas.width, canvas.height)

        // Runs after super.dispatchDraw, so stickers are painted over the child views.
        for (sticker in stickers) {
            sticker.draw(imgSize, viewSize, canvas)
        }
    }

    // ── DrawableSticker.Callback ──

    override fun onGifDrawableUpdated(gifDrawable: GifDrawable) {
        // Redraws the container for each GIF frame update.
        invalidate()
    }

    // ── Add stickers ──

    fun addAsciiSticker(ascii: StickerAscii, orientation: Orientation) {
        val sticker = Sticker(
            type = Sticker.Type.Ascii,
            id = 0,
            content = ascii.text
        )
        sticker.currentOrientation = orientation
        // ASCII, online, emoji and GIF stickers are all centered as if they were 256×256.
        sticker.matrix = getInitialTransformation(orientation, 256, 256)
        addSticker(sticker)
    }

    fun addOnlineSticker(onlineSticker: OnlineSticker, orientation: Orientation) {
        val sticker = Sticker(
            type = Sticker.Type.Sticker,
            id = onlineSticker.id,
            imageId = onlineSticker.id.toString(),
            onlineSticker = onlineSticker
        )
        sticker.currentOrientation = orientation
        sticker.matrix = getInitialTransformation(orientation, 256, 256)
        addSticker(sticker)
    }

    fun addEmojiSticker(emoji: Emoji, orientation: Orientation) {
        val sticker = Sticker(
            type = Sticker.Type.Emoji,
            id = 0,
            content = emoji.unicode
        )
        sticker.currentOrientation = orientation
        sticker.matrix = getInitialTransformation(orientation, 256, 256)
        addSticker(sticker)
    }

    fun addGifSticker(gif: StickerGif, orientation: Orientation) {
        // The GIF loads as an IO task. The sticker is built and added only on success; a failure
        // is logged and nothing is added.
        giphyService.loadGifDrawable(gif.url)
            .asAndroidIoTask()
            .subscribe(
                { gifDrawable: GifDrawable ->
                    val sticker = Sticker(
                        type = Sticker.Type.Gif,
                        id = 0,
                        gifUrl = gif.url
                    )
                    sticker.gifDrawable = gifDrawable
                    sticker.currentOrientation = orientation
                    sticker.matrix = getInitialTransformation(orientation, 256, 256)
                    addSticker(sticker)
                },
                { error: Throwable ->
                    errorHandler.logInternal(error)
                }
            )
            .addToSubscriptions(disposables)
    }

    /**
     * Online stickers take the async Glide path and are appended once their bitmap arrives. All
     * other stickers are converted, given this view as their callback, and appended at once.
     */
    fun addSticker(sticker: Sticker) {
        if (sticker.onlineSticker != null) {
            // Online stickers are added once their bitmap has been loaded
            glide
                .asBitmap()
                .load(sticker.onlineSticker!!.url)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The bitmap is stored on the model before toDrawableSticker is called.
                        sticker.onlineSticker!!.stickerBitmap = resource
                        stickers.add(
                            sticker.toDrawableSticker(context)
                        )
                        invalidate()
                        listener?.onStickerChanged()
                    }
                })
        } else {
            val drawableSticker = sticker.toDrawableSticker(context)
            // Registering the callback is what lets GIF frame updates reach onGifDrawableUpdated.
            drawableSticker.setCallback(this)
            stickers.add(drawableSticker)
            invalidate()
            listener?.onStickerChanged()
        }
    }

    /**
     * textStyle is stored as the text background color. A given matrix is copied as its 9 values;
     * with none, the sticker is centered using its measured size.
     */
    fun addTextSticker(
        text: String,
        textColor: Int,
        orientation: Orientation,
        textFont: Sticker.Font,
        textStyle: Int,
        textAlignment: Sticker.Alignment,
        matrix: Matrix?
    ) {
        val sticker = Sticker(
            type = Sticker.Type.Text,
            id = 0,
            content = text,
            textColor = textColor,
            textFont = textFont,
            textAlignment = textAlignment,
            textBackgroundColor = textStyle
        )
        sticker.currentOrientation = orientation

        if (matrix == null) {
            // A temporary drawable is built only to measure the text's width and height for
            // centering.
            val drawableSticker = sticker.toDrawableSticker(context)
            sticker.matrix = getInitialTransformation(
                orientation,
                drawableSticker.width(),
                drawableSticker.height()
            )
            addSticker(sticker)
        } else {
            sticker.matrix = matrix.getMatrixValues()
            addSticker(sticker)
        }
    }

    /**
     * Rotates about (width/2, width/2), then translates so that point sits at the view center. For
     * example, with a 1080×1920 view and a 256 sticker the translation is (412, 832), which puts
     * the center at (540, 960). Before layout the view size is 0, so the sticker centers on the
     * top-left corner.
     */
    private fun getInitialTransformation(
        orientation: Orientation,
        width: Int,
        height: Int
    ): FloatArray {
        val viewCenterX: Float = getWidth() / 2f
        val viewCenterY: Float = getHeight() / 2f
        val imgCenter = width / 2f

        val matrix = Matrix()
        matrix.preRotate(orientation.getViewRotationDegrees(), imgCenter, imgCenter)
        matrix.postTranslate(viewCenterX - imgCenter, viewCenterY - height / 2f)

        val values = FloatArray(9)
        // Returns the matrix as 9 row-major floats.
        matrix.getValues(values)
        return values
    }

    // ── Lifecycle ──

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases every sticker and empties the list, so the view holds none after it is
        // detached.
        for (sticker in stickers) {
            sticker.release()
        }
        stickers.clear()
    }

    // ── Touch handling ──

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (locked) return false

        when (event.actionMasked) {
            // Returning false when no sticker is hit tells Android not to deliver the rest of the
            // gesture to this view.
            MotionEvent.ACTION_DOWN -> {
                return handleTouchDown(event)
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                handlePointerDown(event)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                handleMove(event)
                invalidate()
                return true
            }

            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                // Lifting a finger inside the delete zone removes the selected sticker.
                if (isInDeleteZone(event)) {
                    stickers.remove(selectedSticker!!)
                    listener?.onDeleteZoneChanged(false)
                    listener?.onStickerChanged()
                } else {
                    // A quick tap on a text sticker hands it to the listener, a medium press flips it
                    val dt = System.currentTimeMillis() - touchDownTime
                    // Worked cases: a 100 ms press on a text sticker removes it and hands it to
                    // the listener; a 300 ms press flips any sticker; 400 ms or more only reports
                    // a change.
                    if (dt < 150) {
                        if (selectedSticker!!.type() == Sticker.Type.Text) {
                            stickers.remove(selectedSticker!!)
                            listener?.onTextStickerTapped(selectedSticker!!)
                        }
                    } else if (dt in 150..399) {
                        flipSticker()
                        listener?.onStickerChanged()
                    } else {
                        listener?.onStickerChanged()
                    }
                }

                listener?.onTouchEnd()
                // Resetting here means the next gesture starts from a clean state.
                touchDownTime = 0L
                touchMode = TouchMode.NONE
                invalidate()
                return true
            }
        }

        return true
    }

    private fun handleTouchDown(event: MotionEvent): Boolean {
        touchDownTime = System.currentTimeMillis()
        touchPoint.set(event.x, event.y)

        selectedSticker = findTouchedSticker()

        if (selectedSticker == null) return false

        // Removing the sticker and appending it again brings it to the front, for both drawing and
        // hit tests.
        stickers.remove(selectedSticker!!)
        stickers.add(selectedSticker!!)
        listener?.onStickerTouchStart()

        touchMode = TouchMode.DRAG
        // Snapshots the matrix so that drag deltas apply to the position at touch-down.
        startMatrix.set(selectedSticker?.matrix())

        invalidate()
        return true
    }

    private fun handlePointerDown(event: MotionEvent) {
        // Baselines for the scale and rotation computed in handleMove.
        initialAngle = pointerAngle(event)
        initialDistance = pointerDistance(event)

        if (selectedSticker != null) {
            touchMode = TouchMode.ZOOM
            startMatrix.set(selectedSticker!!.matrix())
        }
    }

    private fun handleMove(event: MotionEvent) {
        when (touchMode) {
            TouchMode.DRAG -> {
                // For example, touching down at (100, 100) and moving to (130, 90) translates the
                // start matrix by (30, -10).
                val dx = event.x - touchPoint.x
                val dy = event.y - touchPoint.y
                tempMatrix.set(startMatrix)
                tempMatrix.postTranslate(dx, dy)
                selectedSticker?.updateMatrix(tempMatrix)
            }

            TouchMode.ZOOM -> {
                tempMatrix.set(startMatrix)
                val dist = pointerDistance(event)
                val rotation = pointerAngle(event)
                // For example, fingers that start 200 px apart and are now 300 px apart give a
                // scale of 1.5. The rotation delta is the angle change since the second finger
                // landed.
                val scale = dist / initialDistance
                val dAngle = rotation - initialAngle
                val midX: Float
                val midY: Float
                val midP = midpoint(event)
                midX = midP.x
                midY = midP.y
                // Scale and rotation both pivot on the current midpoint of the two fingers.
                tempMatrix.postScale(scale, scale, midX, midY)
                tempMatrix.postRotate(dAngle, midX, midY)
                selectedSticker?.updateMatrix(tempMatrix)
            }

            else -> {}
        }

        // Checked after every move while a sticker is selected; the listener is told only when the
        // state flips.
        if (selectedSticker != null) {
            val inZone = isInDeleteZone(event)
            if (deleteZoneActive != inZone) {
                deleteZoneActive = !deleteZoneActive
                listener?.onDeleteZoneChanged(deleteZoneActive)
            }
        }
    }

    // ── Flip ──

    private fun flipSticker() {
        // Mirrors the sticker about its center. Landscape stickers are mirrored vertically, all
        // others horizontally, by postScale on the matrix returned by matrix().
        val sc = selectedSticker ?: return
        val scale = -1f
        val center = sc.center()
        if ((selectedSticker?.orientation() ?: Orientation.Portrait).isLandscape) {
            sc.matrix().postScale(1f, scale, center.x, center.y)
        } else {
            sc.matrix().postScale(scale, 1f, center.x, center.y)
        }
    }

    // ── Hit testing ──

    private fun findTouchedSticker(): DrawableSticker? {
        // Searching from the end returns the topmost sticker under the finger.
        for (i in stickers.indices.reversed()) {
            val sticker = stickers[i]
            if (containsPoint(sticker, PointF(touchPoint.x, touchPoint.y))) {
                return sticker
            }
        }
        return null
    }

    private fun containsPoint(sticker: DrawableSticker, point: PointF): Boolean {
        return sticker.contains(point)
    }

    // ── Delete zone ──

    private fun isInDeleteZone(event: MotionEvent): Boolean {
        // Only the top, left and right edges are tested, so any point at or below the top edge
        // within the horizontal span counts.
        if (selectedSticker == null) return false

        val deleteZone = getDeleteZoneRect()
        return event.y >= deleteZone.top &&
                deleteZone.left <= event.x && event.x <= deleteZone.right
    }

    private fun getDeleteZoneRect(): RectF {
        // The margin is 24 dp. When the drawable is missing, the icon size falls back to 64 dp.
        // The zone is 2 dp tall and twice the icon width, centered horizontally.
        val margin = 24 * density
        val drawable = getContext().getDrawable(R.drawable.ic_chips_shelf_sticker_delete_zone)
        val iconWidth = drawable?.getIntrinsicWidth()?.times(density) ?: (64f * density)
        val iconHeight = drawable?.getIntrinsicHeight()?.times(density) ?: (64f * density)
        val zoneHeight = density * 2
        val zoneWidth = iconWidth * 2

        val left: Float
        val top: Float
        val right: Float
        val bottom: Float

        when (contentOrientation) {
            Orientation.Portrait -> {
                // For example, with a 1080 px width, density 2 and a 512 px zone, left is 284 and
                // right is 796. The top sits 52 px above the bottom edge.
                left = getWidth() / 2 - zoneWidth / 2
                top = getHeight() - (margin + zoneHeight)
                right = zoneWidth + left
                bottom = top + zoneHeight
            }

            Orientation.LandscapeRight -> {
                left = getWidth() / 2 - zoneWidth / 2
                // In both landscape orientations the zone is raised by one more icon height.
                top = getHeight() - (margin + zoneHeight + iconHeight)
                right = zoneWidth + left
                bottom = top + zoneHeight
            }

            Orientation.UpsideDown -> {
                left = getWidth() / 2 - zoneWidth / 2
                // When upside down, the top edge sits half an icon height above the bottom of the
                // view.
                top = getHeight() - iconHeight / 2
                right = zoneWidth + left
                bottom = top - zoneHeight
            }

            Orientation.LandscapeLeft -> {
                left = getWidth() / 2 - zoneWidth / 2
                top = getHeight() - (margin + zoneHeight + iconHeight)
                right = zoneWidth + left
                bottom = top + zoneHeight
            }
        }

        return RectF(left, top, right, bottom)
    }

    // ── Cleanup ──

    fun clearStickers() {
        // Empties the list without releasing the stickers, then notifies the listener.
        stickers.clear()
        invalidate()
        listener?.onStickersCleared()
    }

    // ── Math helpers ──

    private fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        return hypot(x1 - x2, y1 - y2)
    }

    private fun pointerDistance(event: MotionEvent?): Float {
        // Returns 0 when fewer than two pointers are down.
        return if (event != null && event.pointerCount >= 2) {
            distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
        } else {
            0f
        }
    }

    private fun angle(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val deltaX = x1 - x2
        val deltaY = y1 - y2
        // Gives the direction from pointer 1 to pointer 0 in degrees, between -180 and 180. For
        // example, pointer 0 at (0, 100) and pointer 1 at (0, 0) give 90.
        return Math.toDegrees(atan2(deltaY, deltaX).toDouble()).toFloat()
    }

    private fun pointerAngle(event: MotionEvent?): Float {
        return if (event != null && event.pointerCount >= 2) {
            angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
        } else {
            0f
        }
    }

    private fun midpoint(event: MotionEvent): PointF {
        // Uses only the first two pointers, so ZOOM requires at least two fingers down.
        val x = (event.getX(0) + event.getX(1)) / 2f
        val y = (event.getY(0) + event.getY(1)) / 2f
        return PointF(x, y)
    }
}
