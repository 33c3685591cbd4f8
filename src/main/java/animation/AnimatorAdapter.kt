package animation

import android.animation.Animator

/** Empty implementation so subclasses override only the callbacks they need */
open class AnimatorAdapter : Animator.AnimatorListener {
    /**
     * Every callback is empty, so calling super from an override has no effect.
     */
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }

}
