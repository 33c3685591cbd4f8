/*
 * Holds one suggested account: its ids and names, optional avatar, description and referral link,
 * and follow, block and verified flags.
 */
package tv.subs.android.model

data class UserSuggestion(
    val avatar: String?,
    val blocked: Boolean,
    val description: String?,
    val follower: Boolean,
    val following: Boolean,
    val fullName: String,
    val id: Long,
    val referralLink: String?,
    val username: String,
    val verified: Boolean
)
