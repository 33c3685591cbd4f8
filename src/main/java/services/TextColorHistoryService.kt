/*
 * A kept list of text colors: add one, remove one, or clear all.
 */
package services

import tv.subs.android.model.TextColor

interface TextColorHistoryService {

    val textColors: List<TextColor>

    fun addTextColor(textColor: TextColor)

    fun clearTextColors()

    fun removeTextColor(color: TextColor)
}
