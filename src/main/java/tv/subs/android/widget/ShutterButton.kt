/*
 * Turns touch gestures on a two-circle shutter into photo, recording, progress and lock callbacks
 * on a ShutterListener. A touch moves state to PRESSED, ACTION_DOWN starts a one-second Rx timer
 * that flags a long press, moves report lock and progress, and release or cancel chooses between a
 * photo, stopping recording or LOCKED. Every assignment to state runs applyState, which swaps
 * drawables and starts or cancels the animations. The animators and the timer subscription live in
 * fields so later transitions can cancel them.
 */
package tv.subs.android.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.view_shutter_button.view.*
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import tv.subs.android.R

class ShutterButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Runs for every event action, including ones that return false below; a LOCKED state is
        // left as is for the whole gesture.
        if (state == ShutterState.DEFAULT) {
            state = ShutterState.PRESSED
        }

        // Returning true for the four handled actions keeps the rest of the gesture coming to this
        // view.
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // If the finger lifts or the gesture is cancelled before the threshold, the timer
                // is dropped and the press counts as a tap.
                startLongPressTimer()
                true
            }
            MotionEvent.ACTION_MOVE -> {
                handleMove(event.y)
                true
            }
            MotionEvent.ACTION_UP -> {
                handleRelease(event.y)
                true
            }
            // A cancelled long press still reports onRecordingStopped; only PRESSED falls back to
            // DEFAULT, so a LOCKED recording survives a cancel.
            MotionEvent.ACTION_CANCEL -> {
                longPressSubscription?.unsubscribe()
                longPressSubscription = null
                if (longPressed) {
                    longPressed = false
                    listener?.onRecordingStopped()
                }
                if (state == ShutterState.PRESSED) {
                    state = ShutterState.DEFAULT
                }
                true
            }
            else -> false
        }
    }

    /**
     * y is in view coordinates, so y above height means the finger went below the bottom edge:
     * with height 200, y 250 reports locked, y 150 unlocked. This runs on every move, long press
     * or not.
     */
    private fun handleMove(yPosition: Float) {
        listener?.let {
            if (yPosition > height) {
                it.onLockChanged(true)
            } else {
                it.onLockChanged(false)
            }

            // Progress is reported only while y is under 30, which includes negative values as the
            // finger moves up above the view.
            if (yPosition < MAXIMUM_PROGRESS) {
                it.onProgressChanged(yPosition)
            }
        }
    }

    /**
     * Long press released below the view gives LOCKED with recording still running; released
     * inside, it stops recording. A short tap while LOCKED stops recording; any other short tap
     * captures a photo.
     */
    private fun handleRelease(y: Float) {
        longPressSubscription?.unsubscribe()
        longPressSubscription = null

        if (longPressed) {
            longPressed = false
            if (y > height) {
                state = ShutterState.LOCKED
            } else {
                state = ShutterState.DEFAULT
                listener?.onRecordingStopped()
            }
        } else {
            if (state == ShutterState.LOCKED) {
                state = ShutterState.DEFAULT
                listener?.onRecordingStopped()
            } else {
                state = ShutterState.DEFAULT
                listener?.onPhotoCaptured()
            }
        }
    }

    /**
     * Infinite pulse started by PRESSED; kept so resetVisuals can stop it.
     */
    private var pressAnimator: Animator? = null

    /**
     * Lock animation set; kept so resetVisuals can cancel it mid-run.
     */
    private var lockAnimatorSet: Animator? = null

    /**
     * Non-null only while the long-press timer is pending.
     */
    private var longPressSubscription: Subscription? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_shutter_button, this, true)
    }

    enum class ShutterState {
        DEFAULT,
        PRESSED,
        LOCKED,
    }

    /**
     * When null, every callback is skipped but state and visuals still change.
     */
    var listener: ShutterListener? = null

    interface ShutterListener {
        fun onLongPressStarted()
        fun onRecordingStopped()
        fun onPhotoCaptured()
        fun onProgressChanged(progress: Float)
        fun onLockChanged(locked: Boolean)
    }

    private val circleRadius: Float by lazy { resources.getDimension(R.dimen.shutter_circle_radius) }

    private val innerActiveDrawable: Drawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.shutter_inner_active)!!
    }

    private val innerInactiveDrawable: LayerDrawable by lazy {
        // The cast throws if the resource is not a LayerDrawable; getInnerGradientDrawable relies
        // on that type.
        ContextCompat.getDrawable(context, R.drawable.shutter_inner_inactive) as LayerDrawable
    }

    /**
     * Assigning even the current value re-runs applyState and restarts its animations.
     */
    var state: ShutterState = ShutterState.DEFAULT
        set(value) {
            field = value
            applyState()
        }

    private var longPressed: Boolean = false

    private val outerInactiveColor: Int by lazy { ContextCompat.getColor(context, R.color.shutter_outer_inactive) }

    private val outerActiveColor: Int by lazy { ContextCompat.getColor(context, R.color.shutter_outer_active) }

    private fun showIdleVisuals() {
        outerCircleImageView.setColorFilter(outerInactiveColor)
        innerCircleImageView.setImageDrawable(innerInactiveDrawable)
    }

    private fun showActiveVisuals() {
        outerCircleImageView.setColorFilter(outerActiveColor)
        innerCircleImageView.setImageDrawable(innerActiveDrawable)
    }

    /**
     * Animators are cancelled first so their update listeners cannot overwrite the scale and
     * radius reset below.
     */
    private fun resetVisuals() {
        pressAnimator?.cancel()
        pressAnimator = null
        lockAnimatorSet?.cancel()
        lockAnimatorSet = null

        outerCircleImageView.apply {
            scaleX = 1f
            scaleY = 1f
            setColorFilter(outerInactiveColor)
        }
        innerCircleImageView.apply {
            scaleX = 1f
            scaleY = 1f
            setImageDrawable(innerInactiveDrawable)
            // Needs the inactive drawable set just above, since the gradient layer is looked up in
            // the view's current drawable.
            getInnerGradientDrawable(this).cornerRadius = circleRadius
        }
    }

    private fun applyState() {
        when (state) {
            ShutterState.DEFAULT -> resetVisuals()
            ShutterState.PRESSED -> {
                showActiveVisuals()
                startPressAnimation()
            }
            ShutterState.LOCKED -> {
                showIdleVisuals()
                startLockedAnimation()
            }
        }
    }

    /**
     * Plays three 750 ms animations together: rotation 0 to 90 degrees, scale 1 to 0.4, and corner
     * radius from circleRadius to 25 px.
     */
    private fun startLockedAnimation() {
        createAnimator(0f, 90f, AnimatorUpdateListener {
            innerCircleImageView.rotation = it.animatedValue as Float
        }).let {
            val secondAnimator = createAnimator(1f, 0.4f, AnimatorUpdateListener {
                innerCircleImageView.scaleX = it.animatedValue as Float
                innerCircleImageView.scaleY = it.animatedValue as Float
            })

            val thirdAnimator = createAnimator(circleRadius, 25f, AnimatorUpdateListener {
                getInnerGradientDrawable(innerCircleImageView).cornerRadius = it.animatedValue as Float
            })

            val set = AnimatorSet()
            set.playTogether(secondAnimator, thirdAnimator, it)

            set.start()
            lockAnimatorSet = set
        }
    }

    /**
     * Throws ClassCastException if the drawable is not a LayerDrawable or the shutterScaleDrawable
     * layer is not a GradientDrawable.
     */
    private fun getInnerGradientDrawable(view: ImageView): GradientDrawable {
        val layerDrawable = view.drawable as LayerDrawable
        return layerDrawable.findDrawableByLayerId(R.id.shutterScaleDrawable) as GradientDrawable
    }

    /**
     * Every animator here runs 750 ms; the defaults give one run with no repeat.
     */
    private fun createAnimator(
        firstValue: Float,
        secondValue: Float,
        listener: AnimatorUpdateListener,
        repeatCount: Int = 0,
        repeatMode: Int = ValueAnimator.RESTART
    ): ValueAnimator {
        val rawAnimator = ValueAnimator.ofFloat(firstValue, secondValue).apply {
            duration = 750
            setRepeatCount(repeatCount)
            setRepeatMode(repeatMode)
            addUpdateListener(listener)
        }

        return rawAnimator
    }

    private fun startPressAnimation() {
        // Repeat count -1 with REVERSE pulses the outer circle 1 to 1.2 and back, 1.5 s per cycle,
        // until cancelled.
        pressAnimator = createAnimator(1f, 1.2f, AnimatorUpdateListener {
            outerCircleImageView.scaleX = it.animatedValue as Float
            outerCircleImageView.scaleY = it.animatedValue as Float
        }, -1, ValueAnimator.REVERSE).also {
            it.start()
        }
    }

    // Treats the press as a long press once the threshold elapses without release
    private fun startLongPressTimer() {
        // interval emits first after 1000 ms; observeOn delivers on the main thread, where the
        // view and listener are touched.
        longPressSubscription = Observable.interval(LONG_PRESS_THRESHOLD, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                longPressed = true
                listener?.onLongPressStarted()
                // Unsubscribing inside the first emission stops later ticks, so the long press
                // fires once per press.
                longPressSubscription?.unsubscribe()
                longPressSubscription = null
            }
    }

    companion object {
        /**
         * Milliseconds a press must last before counting as a long press.
         */
        const val LONG_PRESS_THRESHOLD = 1000L
        /**
         * Compared with raw touch y in pixels.
         */
        const val MAXIMUM_PROGRESS = 30f
    }
}
