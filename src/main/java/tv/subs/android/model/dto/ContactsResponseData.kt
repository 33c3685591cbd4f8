package tv.subs.android.model.dto

import n8.c_2

import tv.subs.android.model.User

/**
 * users is a MutableList, so holders can change the list in place.
 */
data class ContactsResponseData(
    @c_2(value = "users")
    val users: MutableList<User>,
    @c_2(value = "reward")
    val reward: Int
)
