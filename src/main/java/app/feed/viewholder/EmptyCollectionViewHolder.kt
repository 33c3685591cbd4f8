/*
 * Binds the empty-collection placeholder row. Its layout shows only when the profile is the user's
 * own and is the root fragment.
 */
package app.feed.viewholder

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ProfileViewModel.ProfileState
import tv.subs.android.R

class EmptyCollectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val emptyLayout = view.findViewById<View>(R.id.emptyCollectionLayout)
    private val learnMoreButton = view.findViewById<View>(R.id.btnLearnMore)

    fun bind(profileState: ProfileState, callback: (() -> Unit)?) {
        val showEmptyCollection = profileState.isOwnProfile && profileState.isRootFragment
        emptyLayout.isVisible = showEmptyCollection

        // The listener is set again on every bind, whether or not the layout is visible, so a
        // reused holder drops any earlier callback. A null callback makes taps do nothing.
        learnMoreButton.setOnClickListener {
            callback?.invoke()
        }
    }
}
