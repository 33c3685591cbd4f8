/*
 * Shows a list of users as rows with avatar, handle, full name, verified badge and a subscribe
 * control. The injected authentication service decides per row whether the user is the signed-in
 * one, and for that user the subscribe control is hidden. Row taps go to the optional onUserClick
 * callback.
 */
package app.lorrirel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import app.ui.setVisibleOrGone

import services.AuthenticationDetailsService

import com.instabug.all.R

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import tv.subs.android.model.User
import tv.subs.android.widget.UserAvatarView
import tv.subs.android.widget.subscribe.SubscribeUserView

class LorriRelAdapter : RecyclerView.Adapter<LorriRelAdapter.LorriRelViewHolder>(), KoinComponent {

    /**
     * Read directly by getItemCount and onBindViewHolder; nothing in this class notifies the
     * adapter when the list is replaced or mutated.
     */
    var users: MutableList<User> = ArrayList()
    var onUserClick: ((User) -> Unit)? = null
    val subscriptions: AuthenticationDetailsService by inject()

    class LorriRelViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val avatar: UserAvatarView = itemView.findViewById(R.id.image)
        // R.id.username
        val usernameView: AppCompatTextView = itemView.findViewById(2131363683)
        val fullNameView: AppCompatTextView = itemView.findViewById(com.stripe.android.payments.R.id.name)
        // R.id.verified
        val verifiedBadge: ImageView = itemView.findViewById(2131363688)
        // R.id.viewSubscribe
        val subscribeView: SubscribeUserView = itemView.findViewById(2131363707)

    }

    override fun getItemCount() = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LorriRelViewHolder {
        // R.layout.item_co_creator_post
        return LorriRelViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_co_creator_post, parent, false))
    }

    override fun onBindViewHolder(holder: LorriRelViewHolder, position: Int) {
        val user = users[position]
        // The signed-in user's own row gets no subscribe control.
        val isOurUser = subscriptions.isCurrentUser(user.id)

        holder.apply {
            avatar.setAvatarUrl(user.tinyAvatarWithFallback)
            // string resource formatting the username
            usernameView.text = usernameView.context.getString(R.string.at_string, user.username)
            fullNameView.text = user.fullName
            // The listener is reset on every bind, so a recycled row reports its current user.
            // onUserClick is read at tap time, so a callback set after binding still works.
            itemView.setOnClickListener {
                onUserClick?.invoke(user)
            }
            verifiedBadge.setVisibleOrGone(user.isVerified)
            subscribeView.setVisibleOrGone(!isOurUser)

            // The subscribe view is given a user only when it is shown.
            if (!isOurUser) {
                subscribeView.setUser(user)
            }

        }
    }
}
