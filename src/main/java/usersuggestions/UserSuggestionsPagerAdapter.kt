/*
 * Feeds the suggestion pager with one profile page per user, in the order of the list it is given,
 * created by position as the pager asks.
 */
package usersuggestions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.callbacks.ProfileFragment
import tv.subs.android.model.UserSuggestion

internal class UserSuggestionsPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val userItems: List<UserSuggestion>
) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = userItems.size

    override fun createFragment(position: Int): Fragment {
        // The position indexes userItems directly, so it must stay below getItemCount.
        return ProfileFragment.newInstanceForSuggestion(userItems[position])
    }
}
