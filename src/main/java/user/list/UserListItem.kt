package user.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SelectionListener
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import tv.subs.android.model.User

/**
 * A user list item.
 *
 * @param user the user to bind to this row
 * @param hideSubscribe whether the subscribe button should be hidden for this user
 * @param layoutRes the layout resource of this row
 * @param compact passed on to the view holder when binding
 * @param highlighted passed on to the view holder when binding
 * @param header text shown in the header of the first row
 * @param clickListener the receiver of click events
 */
class UserListItem(
    private val user: User,
    private val hideSubscribe: Boolean,
    private val layoutRes: Int,
    private val compact: Boolean = false,
    private val highlighted: Boolean = false,
    private val header: String? = null,
    private val clickListener: SelectionListener?,
    private val onBound: (() -> Unit)? = null
) : AbstractFlexibleItem<UserViewHolder>() {

  override fun getLayoutRes(): Int = layoutRes

  /**
   * Equality uses only the user, so rows for the same user are equal even when layout, flags or
   * header differ.
   */
  override fun equals(other: Any?): Boolean = (other is UserListItem) && (user == other.user)

  /**
   * Hashes the user alone to stay consistent with equals.
   */
  override fun hashCode(): Int = user.hashCode()

  override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
                 holder: UserViewHolder, position: Int,
                 payloads: MutableList<Any>?) {
    // Position is forwarded so the holder can show the header on row 0 only.
    holder.bind(user, hideSubscribe, compact, highlighted, position, header)
  }

  override fun createViewHolder(view: View,
                 adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?): UserViewHolder {
    // A null adapter makes this cast throw, because the holder takes a non-null adapter.
    return UserViewHolder(view, adapter as FlexibleAdapter<UserListItem>, clickListener, onBound)
  }
}
