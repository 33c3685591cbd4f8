/*
 * Exposes the emoji library's manager and categories, each loaded once on first access through
 * reflection. It also builds a flat picker list in which each category header is followed by that
 * category's emojis.
 */
package app.ui

import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.emoji.Emoji
import com.vanniktech.emoji.emoji.EmojiCategory
import tv.subs.android.util.EmojiCategory2

private val categoriesLazy = lazy(CategoriesLoader)
val categories: List<EmojiCategory> by categoriesLazy

private val managerLazy = lazy(ManagerLoader)
val emojiManager: EmojiManager by managerLazy

fun getCategorizedEmojis(): MutableList<EmojiItem> {
    // For example, two categories with 2 and 3 emojis give 7 items: header, 2 emojis, header, 3
    // emojis.
    return categories
        .mapIndexed { index, emojiCategory ->
            mutableListOf<EmojiItem>().apply {
                // The header uses the EmojiCategory2 value at the same index, so the list must
                // have at least as many EmojiCategory2 values as the library has categories, or
                // this throws.
                add(EmojiItem(group = EmojiCategory2.values()[index]))
                addAll(emojiCategory.emojis.map { EmojiItem(emoji = it) })
            }
        }
        .flatten()
        .toMutableList()
}

fun findEmoji(emojiString: String): Emoji {
    // EmojiManager's lookup is not accessible, so it is called reflectively
    val findEmojiMethod = emojiManager.javaClass.getDeclaredMethod("findEmoji", CharSequence::class.java)
    findEmojiMethod.isAccessible = true
    // The cast is to a non-null Emoji, so a null result from the lookup throws here instead of
    // being returned.
    return findEmojiMethod.invoke(emojiManager, emojiString) as Emoji
}
