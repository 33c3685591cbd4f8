/*
 * Sale window lengths in minutes, each shown as a short label.
 */
package tv.subs.android.model

import android.content.Context
import app.resources.StringProvider
import tv.subs.android.R

enum class NftWindowLength(val minutes: Int) {
    FiveMinutes(5),
    FifteenMinutes(15),
    OneHour(60),
    OneDay(24 * 60);

    /**
     * Under an hour the minutes are shown, otherwise whole hours. FifteenMinutes gives 15 with the
     * minute string, and OneDay gives 1440 / 60 = 24 with the hour string.
     */
    fun toWindowLengthString(context: Context): String =
        if (minutes < 60) context.getString(R.string.common_minute_short, minutes)
        else context.getString(R.string.common_hour_short, minutes / 60)

    fun toWindowLengthString(stringProvider: StringProvider): String =
        if (minutes < 60) stringProvider.format(R.string.common_minute_short, minutes)
        else stringProvider.format(R.string.common_hour_short, minutes / 60)
}
