/*
 * Builds one list for a share dialog: fixed option rows first, then a single search field row,
 * then user rows from the latest search. The init block fixes the options and appends the header,
 * and setUsers later replaces only the user rows after them, so option and header positions stay
 * stable. Text typed in the header flows through an Rx pipeline into onQueryChanged; the caller
 * answers with setUsers, which reopens the pipeline by setting searchRequestFinished back to true.
 * At most one user row is checked at a time, tracked by selectedPosition and reported through
 * onUserSelected.
 */
package app.share.dialog

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.share.dialog.UserSearchAdapter.Item.ItemType
import app.ui.Logger as LogUtils
import app.ui.util.inflate
import app.ui.setVisibleOrGone
import app.ui.showKeyboard
import com.instabug.all.R
import com.jakewharton.rxbinding.widget.textChanges
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import tv.subs.android.model.User
import tv.subs.android.widget.UserAvatarView
import java.util.concurrent.TimeUnit

class UserSearchAdapter(isOwn: Boolean, canEdit: Boolean, canShare: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<Item>()
    /**
     * Gate for the search pipeline: set false when a query is sent and true again in setUsers, so
     * text changes are dropped while a search is pending.
     */
    private var searchRequestFinished: Boolean = true
    /**
     * Last query that passed the debounce; an identical cleaned query is not sent again.
     */
    private var previousQuery: String? = null
    private lateinit var searchSubscription: Subscription

    /**
     * Adapter position of the checked user row, or -1 when none is checked.
     */
    private var selectedPosition = -1
    var onQueryChanged: ((String) -> Unit)? = null
    var onUserSelected: ((User?) -> Unit)? = null
    var onOptionSelected: ((Option) -> Unit)? = null
    var onSearchTouched: (() -> Unit)? = null

    init {
        // Add menu options
        if (canShare) {
            // Example: isOwn=true, canEdit=false, canShare=true yields SHARE, DELETE, then the
            // search header.
            items.add(OptionItem(R.drawable.icon_share_share_button, R.string.your_post_share, Option.SHARE))
        }

        if (isOwn) {
            if (canEdit) {
                items.add(OptionItem(R.drawable.icon_share_edit, R.string.your_post_edit, Option.EDIT))
            }
            items.add(OptionItem(R.drawable.icon_share_delete_button, R.string.your_post_delete, Option.DELETE))
        } else {
            items.add(OptionItem(R.drawable.icon_share_report_button, R.string.common_report, Option.REPORT))
        }

        items.add(SearchHeaderItem())
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindSearchHeader(holder: SearchHeaderViewHolder) {
        holder.clearButton.also {
            it.setVisibleOrGone(holder.searchView.text.isNotEmpty())
            it.setOnClickListener { _ ->
                holder.clearButton.setVisibleOrGone(false)
                holder.searchView.setText("")
            }
        }

        // Returning true consumes the touch, so focus and the keyboard are set here instead of by
        // the EditText's own touch handling.
        holder.searchView.setOnTouchListener { _, _ ->
            onSearchTouched?.invoke()
            holder.searchView.requestFocus()
            holder.searchView.showKeyboard()
            true
        }

        // The header can be bound again, so the earlier subscription is cancelled first to keep a
        // single text listener feeding onQueryChanged.
        if (this::searchSubscription.isInitialized) {
            searchSubscription.unsubscribe()
        }
        // Example: typing " @anna# " becomes "anna" after trimming and stripping runs of # and @;
        // it is emitted only if it differs from previousQuery and no newer text arrives within 500
        // ms. Changes arriving while searchRequestFinished is false are filtered out at the start.
        searchSubscription = holder.searchView.textChanges()
            .filter { searchRequestFinished }
            .map { it.toString() }
            .map(String::trim)
            .map { it.replace(Regex("[#@]+"), "") }
            .filter { it != previousQuery }
            .debounce(SEARCH_DEBOUNCE, TimeUnit.MILLISECONDS)
            .doOnNext { previousQuery = it }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                searchRequestFinished = false
                onQueryChanged?.invoke(it)
                holder.clearButton.setVisibleOrGone(it.isNotEmpty())
            }
            .subscribe(
                { },
                { LogUtils.logThrowable(it) }
            )
    }

    private fun bindOption(position: Int, holder: OptionViewHolder) {
        // The cast relies on onBindViewHolder dispatching by holder type, which comes from this
        // row's view type.
        val optionItem = items[position] as OptionItem

        optionItem.also {
            holder.optionText.setText(it.title)
            holder.optionImage.setImageResource(it.icon)
            holder.itemView.setOnClickListener {
                onOptionSelected?.invoke(optionItem.option)
            }
        }
    }

    private fun bindSearchResult(position: Int, holder: SearchResultViewHolder) {
        val data = items[position] as SearchResultItem
        val username = "@" + data.user.username
        // Tapping the checked row unchecks it and clears selectedPosition; tapping another row
        // moves the check, notifying both the old and new rows so their checkboxes redraw.
        // onUserSelected then receives the chosen user, or null when nothing stays checked.
        val listener: (View) -> Unit = { _: View ->
            if (position == selectedPosition) {
                holder.checkBox.isChecked = false
                notifyItemChanged(selectedPosition)
                selectedPosition = -1
                notifyItemChanged(position)
            } else {
                notifyItemChanged(selectedPosition)
                selectedPosition = position
                notifyItemChanged(selectedPosition)
            }

            if (selectedPosition != -1) {
                onUserSelected?.invoke(data.user)
            } else {
                onUserSelected?.invoke(null)
            }
        }

        holder.avatar.setAvatarUrl(data.user.tinyAvatarWithFallback)
        holder.fullNameView.text = data.user.fullName
        holder.usernameView.text = username
        holder.checkBox.isChecked = position == selectedPosition
        holder.checkBox.setOnClickListener(listener)
        holder.itemView.setOnClickListener(listener)
    }

    fun setUsers(users: List<User>) {
        // Only search result rows are removed; since they follow the options and header,
        // items.size after removal is where the old rows began and where the new ones are
        // inserted.
        val oldItems = items.filterIsInstance<SearchResultItem>()
        items.removeAll(oldItems)

        var startPos = items.size
        notifyItemRangeRemoved(startPos, oldItems.size)

        val newItems = users.map { SearchResultItem(it) }
        items.addAll(newItems)

        notifyItemRangeInserted(startPos, newItems.size)

        // Old positions no longer refer to the same users, so the selection is cleared, and
        // setting searchRequestFinished lets the next typed query through.
        selectedPosition = -1
        searchRequestFinished = true
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type is the ItemType ordinal, mapped back to an ItemType in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is OptionItem -> ItemType.OPTION.ordinal
            item is SearchHeaderItem -> ItemType.SEARCH_HEADER.ordinal
            item is SearchResultItem -> ItemType.SEARCH_RESULT.ordinal
            else -> throw IllegalArgumentException("Unsupported item view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OptionViewHolder -> bindOption(position, holder)
            is SearchHeaderViewHolder -> bindSearchHeader(holder)
            is SearchResultViewHolder -> bindSearchResult(position, holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        // Reverses getItemViewType; first throws if no ordinal matches viewType.
        val itemType = ItemType.values().first { it.ordinal == viewType }
        return when (itemType) {
            ItemType.SEARCH_RESULT -> {
                view = parent.context.inflate(R.layout.item_user_search_result, parent, false)
                SearchResultViewHolder(view)
            }
            ItemType.OPTION -> {
                view = parent.context.inflate(R.layout.list_item_share_option, parent, false)
                OptionViewHolder(view)
            }
            ItemType.SEARCH_HEADER -> {
                view = parent.context.inflate(R.layout.list_item_share_search_header, parent, false)
                SearchHeaderViewHolder(view)
            }
        }
    }

    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val optionText: TextView = itemView.findViewById(R.id.optionText)
        val optionImage: ImageView = itemView.findViewById(R.id.optionImageView)
    }

    inner class SearchResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: UserAvatarView = itemView.findViewById(R.id.avatar)
        val fullNameView: TextView = itemView.findViewById(R.id.fullNameTextView)
        val usernameView: TextView = itemView.findViewById(R.id.usernameTextView)
        val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
    }

    inner class SearchHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val searchView: EditText = itemView.findViewById(2131363268)
        val clearButton: ImageButton = itemView.findViewById(2131362174)
    }

    /**
     * The type argument is not stored; getItemViewType identifies rows by their subclass.
     */
    open class Item(type: ItemType) {
        enum class ItemType {
            OPTION, SEARCH_HEADER, SEARCH_RESULT
        }
    }

    data class OptionItem(val icon: Int, val title: Int, val option: Option) :
        Item(ItemType.OPTION)

    data class SearchResultItem(val user: User) :
        Item(ItemType.SEARCH_RESULT)

    class SearchHeaderItem() :
        Item(ItemType.SEARCH_HEADER)

    /**
     * Actions reported through onOptionSelected when an option row is tapped.
     */
    enum class Option {
        SHARE, DELETE, REPORT, EDIT
    }

    companion object {
        /**
         * Milliseconds without a newer text change before a query is emitted.
         */
        private const val SEARCH_DEBOUNCE = 500L
    }
}
