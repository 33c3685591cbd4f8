/*
 * Inflates a layout that holds a RecyclerView and lists users in it through a LorriRelAdapter.
 * setCoCreators replaces the adapter's users, fully redraws the list and sets the click handler.
 */
package tv.subs.android.ui.main_content.overlays.details.lorrirel_view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.lorrirel.LorriRelAdapter
import tv.subs.android.R
import tv.subs.android.model.User

class PostDescriptionLorriRelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    
    private val adapter = LorriRelAdapter()
    
    init {
        inflate(context, R.layout.post_description_co_creator_view, this)
        val recyclerView = findViewById<RecyclerView>(R.id.usersRecyclerView)
        recyclerView.adapter = adapter
    }

    fun setCoCreators(users: List<User>, handler: ((User) -> Unit)?) {
        adapter.apply {
            // A new mutable copy is made, so later changes to the caller's list do not reach the
            // adapter.
            this.users = users.toMutableList()
            notifyDataSetChanged()
            
            onUserClick = handler
        }
    }
}
