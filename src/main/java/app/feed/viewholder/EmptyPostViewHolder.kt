/*
 * Binds the empty-posts placeholder row. It appears only on the user's own profile in the root
 * fragment, and when shown its description gets inline icons in place of text tokens.
 */
package app.feed.viewholder

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ProfileViewModel.ProfileState
import app.ui.setTextWithDrawablesDefault
import tv.subs.android.R

class EmptyPostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val emptyLayout = view.findViewById<View>(R.id.emptyPostLayout)
    private val description = view.findViewById<TextView>(R.id.emptyPostsDescription)

    fun bind(profileState: ProfileState) {
        val showEmptyLayout = profileState.isOwnProfile && profileState.isRootFragment
        emptyLayout.isVisible = showEmptyLayout

        // Drawables are loaded only when the layout is visible. The token and drawable arrays are
        // listed in matching order: the camera token comes first, alongside ic_zoom, and the plus
        // token comes second. The non-null assertion throws if either drawable cannot be loaded.
        if (showEmptyLayout) {
            val placeholders = arrayOf("\$camera_icon\$", "\$plus_icon\$")
            val imageDrawables = arrayOf(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ic_zoom,
                )!!,
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ic_circle_plus,
                )!!,
            )
            description.setTextWithDrawablesDefault(placeholders, imageDrawables)
        }
    }
}
