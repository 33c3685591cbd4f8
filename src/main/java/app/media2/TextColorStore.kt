/*
 * Keeps a most-recent-first list of the user's text colors as JSON in SharedPreferences and
 * presents it ahead of a fixed palette of defaults. Adding moves a color to the front. Removing
 * rewrites the list only when the color was stored. An empty list is saved as an empty string.
 */
package app.media2

import android.content.SharedPreferences
import androidx.core.content.edit
import services.TextColorHistoryService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import tv.subs.android.model.TextColor

class TextColorStore(private val sharedPreferences: SharedPreferences, private val gson: Gson) : TextColorHistoryService {

    /**
     * Class to represent [Type] of [List] of [TextColor].
     */
    private class TextColorListType : TypeToken<List<TextColor>>()

    override val textColors: List<TextColor>
        get() = readTextColors()?.plus(defaultColors) ?: defaultColors

    override fun addTextColor(textColor: TextColor) = readTextColors().orEmpty().toMutableList().run {
        // Removing an existing copy first keeps each color once, e.g. [red, blue] plus blue gives
        // [blue, red].
        if (contains(textColor)) remove(textColor)
        add(0, textColor)
        writeTextColors(this)
    }


    /**
     * Clears out the saved text colors from the [SharedPreferences].
     */
    override fun clearTextColors() = sharedPreferences.edit { remove("text color array") }

    override fun removeTextColor(color: TextColor) {
        readTextColors()?.toMutableList()?.apply {
            if (contains(color)) {
                remove(color)
                writeTextColors(this)
            }
        }
    }

    private fun readTextColors(): List<TextColor>? {
        val raw = sharedPreferences.getString("text color array", "")
        // Gson returns null for the empty string, which is how an absent or cleared list reads
        // back.
        return gson.fromJson<List<TextColor>>(raw, TextColorListType().type)
    }

    private fun writeTextColors(colors: List<TextColor>) = sharedPreferences.edit {
        putString("text color array", if (colors.isEmpty()) "" else gson.toJson(colors))
    }

    private val defaultColors: List<TextColor> = listOf(
            TextColor("#ffffff"),
            TextColor("#000000"),
            TextColor("#eee693"),
            TextColor("#d2b059"),
            TextColor("#aa2d48"),
            TextColor("#e83e62"),
            TextColor("#427b9e"),
            TextColor("#3b8abc"),
            TextColor("#53aadf"),
            TextColor("#1aaf78"),
            TextColor("#08d388")
    )

}
