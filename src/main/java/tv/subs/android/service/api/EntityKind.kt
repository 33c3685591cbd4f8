/*
 * Gives post, user and chat entity kinds a colon-ended serialized prefix.
 */
package tv.subs.android.service.api

enum class EntityKind(val serializedName: String) {
    Post("post:"),
    User("user:"),
    Chat("chat:")
}
