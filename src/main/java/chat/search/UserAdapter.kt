/*
 * Lists users for single selection behind one leading divider row, so adapter position p shows
 * users[p - 1]. selectedPosition holds an adapter position rather than a list index, and -1 means
 * none. A tap toggles the selection and rebinds only the previously selected row.
 */
package chat.search

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewInflater
import com.instabug.all.R
import tv.subs.android.model.User
import tv.subs.android.widget.UserAvatarView

class UserAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val users = mutableListOf<User>()
    private var selectedPosition = -1

    override fun getItemCount(): Int {
        // The extra item is the divider at position 0, so an empty user list still yields one row.
        return users.size + 1 //有一个分割线
    }

    override fun getItemId(position: Int): Long {
        return when {
            position == 0 -> 1
            position <= users.size -> users[position - 1].id
            else -> 1
        }
    }

    fun getSelectedUser(): User? {
        return if(selectedPosition == -1){
            null
        }else{
            // Converts the adapter position back to a list index: selectedPosition 3 returns
            // users[2].
            users[selectedPosition - 1]
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UserViewHolder -> {
                val user = users[position - 1]
                val username = "@${user.username}"

                // 更新用户信息
                holder.avatar.setAvatarUrl(user.tinyAvatarWithFallback)
                holder.fullName.text = user.fullName
                holder.username.text = username
                holder.checkBox.isChecked = (position == selectedPosition)

                // 设置点击事件
                holder.itemView.setOnClickListener {
                    // Compares the position captured at bind time with the current selection;
                    // tapping the selected row again clears it.
                    if(position == selectedPosition){
                        // 前後相同，表示取消选择
                        holder.checkBox.isChecked = false
                        selectedPosition = -1
                    }else{
                        holder.checkBox.isChecked = true
                        // 记录被选中的位置
                        val oldPosition = selectedPosition
                        selectedPosition = position
                        //只更新老的位置，新的位置用户已经选中
                        if(oldPosition != -1) {
                            // With row 2 selected, tapping row 4 sets selectedPosition to 4 and
                            // rebinds row 2 as unchecked, while row 4 was already checked
                            // directly.
                            notifyItemChanged(oldPosition)
                        }
                    }

                }
            }
            is DividerViewHolder -> {
                // 分割线视图不需要更新内容
                holder.divider.visibility = View.GONE
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Only position 0 gets type 1, which onCreateViewHolder inflates as the divider.
            0 -> 1
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> DividerViewHolder(ViewInflater.inflate(context,tv.subs.android.R.layout.item_chat_search_request_divider, parent))
            else -> UserViewHolder(ViewInflater.inflate(context,tv.subs.android.R.layout.item_user_search_item, parent))
        }
    }

    fun setUsers(users: List<User>) {
        // The old selection points into the previous list, so it is reset; the caller must notify
        // the adapter afterwards.
        this.selectedPosition = -1
        this.users.clear()
        this.users.addAll(users)
    }

    private inner class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: UserAvatarView = view.findViewById(R.id.avatar)
        val fullName: TextView = view.findViewById(tv.subs.android.R.id.fullNameTextView)
        val username: TextView = view.findViewById(tv.subs.android.R.id.usernameTextView)
        val checkBox: CheckBox = view.findViewById(R.id.checkbox)
    }

    private inner class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val divider: View = view.findViewById(R.id.divider)
    }
}
