/*
 * Builds the emoji category list by calling the emoji manager's non-public getCategories method
 * through reflection and copying the returned array into a list.
 */
package app.ui

import com.vanniktech.emoji.emoji.EmojiCategory

internal object CategoriesLoader : Function0<List<EmojiCategory>> {
    override fun invoke(): List<EmojiCategory> {
        // Reading emojiManager here first runs ManagerLoader if the manager has not been loaded
        // yet.
        val getCategoriesMethod = emojiManager.javaClass.getDeclaredMethod("getCategories")
        getCategoriesMethod.isAccessible = true
        return (getCategoriesMethod.invoke(emojiManager) as Array<EmojiCategory>).toList()
    }
}
