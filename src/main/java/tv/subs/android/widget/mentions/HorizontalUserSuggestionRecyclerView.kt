/*
 * Shows a horizontally scrolling row of user suggestions, each with a name formatted through the
 * at_string resource and an avatar image. The view owns its adapter and layout manager and wires
 * them up once in init. A click callback set on the view is passed on to the adapter, and each
 * bound row calls it with that row's UserSuggestion. setItems replaces the adapter's whole list
 * and redraws every row.
 */
package tv.subs.android.widget.mentions

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import koin.KoinComponent
import tv.subs.android.R
import tv.subs.android.model.UserSuggestion
import app.ui.util.inflate

class HorizontalUserSuggestionRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs), KoinComponent {
    private val suggestionAdapter = SuggestionAdapter()
    private val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    /**
     * The setter keeps the adapter's copy in step with this one. Each row's listener reads the
     * adapter's callback only when the row is clicked, so rows bound earlier also pick up a newly
     * set callback.
     */
    var onItemClicked: ((UserSuggestion) -> Unit)? = null
        set(value) {
            field = value
            suggestionAdapter.onItemClicked = value
        }

    init {
        this.adapter = suggestionAdapter
        this.layoutManager = linearLayoutManager

        // The divider takes the layout manager's orientation, so it is drawn between items placed
        // side by side.
        val divider = DividerItemDecoration(context, linearLayoutManager.orientation).apply {
            setDrawable(resources.getDrawable(R.drawable.divider_5, context.theme))
        }
        addItemDecoration(divider)
    }

    fun setItems(items: List<UserSuggestion>) {
        suggestionAdapter.setItems(items)
    }

    class SuggestionAdapter : RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>() {
        var onItemClicked: ((UserSuggestion) -> Unit)? = null

        private val items = mutableListOf<UserSuggestion>()

        /**
         * The items are copied into the adapter's own list, so later changes to the caller's list
         * do not show until setItems is called again. Passing an empty list clears every row.
         */
        fun setItems(items: List<UserSuggestion>) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.count()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
            val view = parent.context.inflate(R.layout.item_user_mention_suggestion, parent, false)
            return SuggestionViewHolder(view)
        }

        override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
            val item = items[position]
            val context = holder.itemView.context
            holder.nameView.text = context.getString(R.string.at_string, item.username)
            // A recycled row gets a new listener on each bind, so a click always reports the item
            // bound most recently. If no callback is set, the click does nothing.
            holder.itemView.setOnClickListener {
                onItemClicked?.invoke(item)
            }
            holder.avatarView.setImageURI(item.avatar)
        }

        class SuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Both child views are looked up once per holder, so binding does not search the view
             * tree again.
             */
            val nameView = view.findViewById<TextView>(R.id.name)
            val avatarView = view.findViewById<SimpleDraweeView>(R.id.userImage)
        }
    }
}
