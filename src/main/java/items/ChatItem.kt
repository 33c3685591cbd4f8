package items

/**
 * A chat participant as the chat list shows it: an id, a name and an avatar.
 */
interface ChatItem {
    val userId: String
    val name: String
    val avatar: String
}
