package items

import com.stfalcon.chatkit.commons.models.IUser

/**
 * A chat participant as the chat list shows it: an id, a name and an avatar.
 */
interface ChatItem : IUser {
    override val userId: String
    override val name: String
    override val avatar: String
}
