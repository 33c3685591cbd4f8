/*
 * View and RecyclerView extensions that fade, slide and rotate views, toggling visibility through
 * showAll, hideAll and goneAll at the start or end of the animation. Fades use a 300 ms view
 * property animation and slides a 300 ms TranslateAnimation over 1000 pixels on the Y axis. The
 * rotation helper returns the ValueAnimator without starting it, so the caller calls start.
 */
package app.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.RecyclerView
import animation.AnimatorAdapter

fun RecyclerView.setItemChangeDuration(changeDuration: Long = 0) {
    // Negative durations are ignored, and nothing happens when the RecyclerView has no item
    // animator.
    if (changeDuration >= 0) {
        itemAnimator?.apply { setChangeDuration(changeDuration) }
    }
}

fun View.fadeOut() {
    // Alpha is reset to opaque first so the fade always covers the full range; the view is made
    // gone only when the fade ends.
    alpha = 1f
    animate()
        .alpha(0f)
        .setDuration(300)
        .setListener(object : AnimatorAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                goneAll()
            }
        })
        .start()
}

fun View.fadeIn() {
    alpha = 0f
    animate()
        .alpha(1f)
        .setDuration(300)
        .setListener(object : AnimatorAdapter() {
            // The view is shown as the fade starts, while its alpha is still 0.
            override fun onAnimationStart(animator: Animator) {
                showAll()
            }
        })
}

fun View.rotateAndAnimate(from: Int, to: Int) = ValueAnimator.ofInt(from, to).apply {
    duration = 200
    // Each frame sets rotation to the current whole-degree value, e.g. from 0 to 180 over 200 ms.
    addUpdateListener { rotationValue ->
            rotation = (rotationValue.animatedValue as Int).toFloat()
            requestLayout()
        }
}

fun View.slideOutAndHide() {
    // Moves from the current position to 1000 px below; hideAll runs only once the movement ends.
    TranslateAnimation(0F, 0F, 0F, 1000F).apply {
        duration = 300
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                hideAll()
            }

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {}
        })

        this@slideOutAndHide.startAnimation(this)
    }
}

fun View.slideIn() {
    TranslateAnimation(0F, 0F, 1000F, 0F).apply {
        duration = 300
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                showAll()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            // Hidden at start, then shown at the end after moving up from 1000 px below into
            // place.
            override fun onAnimationStart(animation: Animation?) {
                hideAll()
            }
        })

        this@slideIn.startAnimation(this)
    }
}
