/*
 * One callback that hands the implementer a Chat when the chat changes.
 */
package app.chat3

import tv.subs.android.room.entity.Chat

interface ChatListener {

    fun onChatChanged(chat: Chat)
}
