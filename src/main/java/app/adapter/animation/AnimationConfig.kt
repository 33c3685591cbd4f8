package app.adapter.animation

import androidx.annotation.LayoutRes

/**
 * Per-module animation settings handed to every view holder the module builds.
 */
class AnimationConfig(@LayoutRes private val swipeLayoutResource: Int? = null) {

    /**
     * The layout shown behind an item while it is swiped, or null for none.
     */
    fun swipeLayoutRes(): Int? = swipeLayoutResource
}
