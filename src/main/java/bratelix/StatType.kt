/*
 * Maps each engagement statistic to the string resource for its label.
 */
package bratelix

import androidx.annotation.StringRes
import tv.subs.android.R

enum class StatType(@get:StringRes val res: Int) {
    Views(R.string.views),
    Hearts(R.string.hearts),
    Comments(R.string.comments)
}
