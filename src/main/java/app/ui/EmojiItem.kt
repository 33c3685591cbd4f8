/*
 * One entry of the flat emoji list, holding either an emoji or a category header.
 */
package app.ui

import com.vanniktech.emoji.emoji.Emoji
import tv.subs.android.util.EmojiCategory2

class EmojiItem(
    val emoji: Emoji? = null,
    val group: EmojiCategory2? = null
)
