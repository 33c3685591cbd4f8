/*
 * Binds the empty-linked placeholder row. Its layout is visible only when the profile state is the
 * user's own profile and the root fragment, and hidden otherwise.
 */
package app.feed.viewholder

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ProfileViewModel.ProfileState
import tv.subs.android.R

class EmptyLinkedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val emptyLayout = view.findViewById<View>(R.id.emptyLinkedLayout)

    fun bind(profileState: ProfileState) {
        emptyLayout.isVisible = profileState.isOwnProfile && profileState.isRootFragment
    }
}
