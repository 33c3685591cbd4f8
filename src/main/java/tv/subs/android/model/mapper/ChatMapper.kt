/*
 * Unwraps a chat response and returns the Chat entity it holds, unchanged.
 */
package tv.subs.android.model.mapper

import tv.subs.android.model.dto.ChatResponseData
import tv.subs.android.room.entity.Chat

class ChatMapper {

    fun toChat(chatResponseData: ChatResponseData): Chat {
        return chatResponseData.chat
    }
}
