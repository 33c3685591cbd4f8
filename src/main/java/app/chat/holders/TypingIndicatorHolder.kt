/*
 * Shows a typing indicator whose circle animation is restarted on a fixed delay while the holder
 * is bound to a user. Binding a ChatUser tints the icon black, cancels any pending restart and
 * posts a new loop. The loop is a runnable that restarts the animated drawable and posts itself
 * again after ANIM_LOOP_DELAY.
 */
package app.chat.holders

import android.graphics.Color
import android.graphics.drawable.AnimatedVectorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.stfalcon.chatkit.messages.MessageHolders
import items.ChatItem
import tv.subs.android.R
import tv.subs.android.model.ChatUser

class TypingIndicatorHolder(
    itemView: View
) : MessageHolders.TypingViewHolder<ChatItem?>(itemView) {

    private val animationView: ImageView
    private val labelView: TextView
    /**
     * One shared runnable, so removeCallbacks can cancel exactly the pending loop step.
     */
    private val loopRunnable = Runnable { animateCircles() }

    private fun animateCircles() {
        val drawable = animationView.drawable
        // With no drawable the loop is not re-posted and stops.
        if (drawable != null) {
            if (drawable is AnimatedVectorDrawable) {
                drawable.start()
            } else if (drawable is AnimatedVectorDrawableCompat) {
                drawable.start()
            }
            animationView.postDelayed(loopRunnable, ANIM_LOOP_DELAY)
        }

    }

    override fun onBind(item: ChatItem?) {
        super.onBind(item)
        if (item is ChatUser) {
            animationView.setColorFilter(Color.BLACK)
            // Cancelling first keeps a rebind from running two loops at once.
            animationView.removeCallbacks(loopRunnable)
            animationView.post(loopRunnable)
        }
    }


    companion object {
        /**
         * Milliseconds between animation restarts, as postDelayed expects.
         */
        private const val ANIM_LOOP_DELAY = 1250L
    }


    fun getLabel(): TextView {
        return labelView
    }

    init {
        animationView = itemView.findViewById<ImageView>(R.id.circlesAnimation)
        labelView = itemView.findViewById<TextView>(R.id.label)
    }
}
