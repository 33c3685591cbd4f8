/*
 * Lists eight emoji categories, each paired with the string resource for its display name; the
 * declaration order sets the ordinals.
 */
package tv.subs.android.util

import androidx.annotation.StringRes
import tv.subs.android.R

/**
 * Categories and their names.
 */
enum class EmojiCategory2(@StringRes val stringRes: Int) {
    People(R.string.emoji_category_people),
    Nature(R.string.emoji_category_nature),
    Food(R.string.emoji_category_food),
    Activity(R.string.emoji_category_activity),
    Travel(R.string.emoji_category_travel),
    Objects(R.string.emoji_category_objects),
    Symbols(R.string.emoji_category_symbols),
    Flags(R.string.emoji_category_flags)
}
