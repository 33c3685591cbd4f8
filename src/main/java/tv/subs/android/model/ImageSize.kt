/*
 * Lists image sizes, each paired with its serialized string name; Medium maps to "mid".
 */
package tv.subs.android.model

enum class ImageSize(val serializedName: String) {
    Small("small"),
    Medium("mid"),
    Full("full")
}
