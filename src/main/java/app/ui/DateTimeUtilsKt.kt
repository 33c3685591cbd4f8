package app.ui

import android.content.Context
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import pj.f_2
import pj.g_2
import pj.r_2
import pj.s_2
import pj.u_2
import tv.subs.android.R
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

fun Date.toZonedDateTime() = u_2.G(
    toThreeTenInstant(),
    r_2.n()
)

/**
 * The default pattern reads input such as "05.03.2021".
 */
fun String.parseStartOfDay(pattern: String = "dd.MM.yyyy") =
    g_2.X(this, DateTimeFormatter.ofPattern(pattern)).s(r_2.n())

/**
 * Falls back to English when context is null or currentLocale() returns null.
 */
fun dateFormatter(context: Context?,
                   pattern: String) =
    DateTimeFormatter.ofPattern(pattern).withZone(r_2.n()).withLocale(
            context?.currentLocale() ?: Locale.ENGLISH)

val ISO_DATETIME_FORMATTER = DateTimeFormatter.ISO_ZONED_DATE_TIME

val u_2.isToday get() = o() == g_2.P()


/**
 * Widens to Long and formats as MM:SS with minutes not capped at 60. For example, 452,000 ms gives
 * "07:32" and 4,352,000 ms gives "72:32".
 */
fun Int.formatMillisAsTime() = formatMillisAsMinutesSeconds(this.toLong())

/**
 * Format millis as format MM:SS (minutes:seconds) i.e. 07:32
 */
internal fun formatMillisAsMinutesSeconds(millis: Long) = String.format(
    "%02d:%02d",
    TimeUnit.MILLISECONDS.toMinutes(millis),
    TimeUnit.MILLISECONDS.toSeconds(millis) -  TimeUnit.MINUTES.toSeconds(
        TimeUnit.MILLISECONDS.toMinutes(millis)
    )
)

/**
 * Seconds are what remains after whole minutes. For example, 452 s is 7 min and 452 − 420 = 32 s,
 * giving "07:32".
 */
fun formatSecondsAsTime(seconds: Long) = String.format(
    "%02d:%02d",
    TimeUnit.SECONDS.toMinutes(seconds),
    TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(
        TimeUnit.SECONDS.toMinutes(seconds)
    )
)

fun u_2.toDateString() = DateTimeFormatter.ofPattern("dd.MM.yyyy").format(this)

fun u_2.toFullDateString(
    context: Context?
) = h(dateFormatter(context, "EEEE, MMM dd y"))

/**
 * Branches are tried in order, so the smallest fitting unit wins. 90 s gives the minutes string,
 * 30 hours gives yesterday with its time, and 48 hours or more gives the full date and time.
 */
fun u_2.toRelativeTimeString(context: Context): String {
    val currentTime = f_2.n(
        Calendar.getInstance().timeInMillis
    ).f(r_2.n())

    val hours = e(currentTime, ChronoUnit.HOURS).toInt()
    val minutes = e(currentTime, ChronoUnit.MINUTES).toInt()
    // Clamped so a negative count is shown as 0 seconds.
    val seconds = e(currentTime, ChronoUnit.SECONDS).toInt().coerceAtLeast(0)

    return when {
        seconds < 60  -> context.getString(R.string.date_seconds, seconds)
        minutes < 60  -> context.getString(R.string.date_minutes, minutes)
        hours < 24    -> toTodayString(context)
        hours in 24..47 -> toYesterdayString(context)
        else            -> toDateTimeString(context)
    }
}

fun u_2.toShortDateString() = DateTimeFormatter.ofPattern("dd.MM.yy").format(this)

fun u_2.toJavaDate() = Date(n().x())

fun u_2.toDateStringWithYear(
    context: Context?
) = h(dateFormatter(context,"dd.MM.YYYY"))

/**
 * Unlike toRelativeTimeString, under 24 hours shows the hour count. From 24 to 47 hours it shows
 * only the yesterday label, without a time.
 */
fun u_2.toRelativeDayString(context: Context): String {
    val currentTime = f_2.n(
        Calendar.getInstance().timeInMillis
    ).f(r_2.n())

    val hours = e(currentTime, ChronoUnit.HOURS).toInt()
    val minutes = e(currentTime, ChronoUnit.MINUTES).toInt()
    val seconds = e(currentTime, ChronoUnit.SECONDS).toInt()

    return when {
        seconds < 60  -> context.getString(R.string.date_seconds, seconds)
        minutes < 60  -> context.getString(R.string.date_minutes, minutes)
        hours < 24    -> context.getString(R.string.date_hours, hours)
        hours in 24..47 -> context.getString(R.string.date_yesterday)
        else           -> toDateStringWithYear(context)
    }
}

fun Long.toZonedDateTimeFromMillis() = u_2.G(
    toThreeTenInstant(),
    r_2.n()
)

/**
 * Format milliseconds as format HH:MM:SS (hours:minutes:seconds) i.e. 01:07:32
 */
fun formatHoursMinutesSeconds(millis: Long) = String.format(
    "%02d:%02d:%02d",
    TimeUnit.MILLISECONDS.toHours(millis),
    TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
        TimeUnit.MILLISECONDS.toHours(millis)
    ),
    TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
        TimeUnit.MILLISECONDS.toMinutes(millis)
    )
)

/**
 * Accepts any source unit. 452 SECONDS and 452,000 MILLISECONDS both give "07:32", and minutes are
 * not capped at 60.
 */
internal fun formatDurationWithUnit(duration: Long, timeUnit: TimeUnit) = String.format(
    "%02d:%02d",
    timeUnit.toMinutes(duration),
    timeUnit.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(
        timeUnit.toMinutes(duration)
    )
)

fun u_2.toDateTimeShortString() = DateTimeFormatter.ofPattern("dd.MM.yy, HH:mm").format(this)

fun u_2.toDateTimeString(
    context: Context
) = h(dateFormatter(context, "dd.MM.YYYY, HH:mm"))

fun u_2.toHoursAndMinutes(context: Context?) = h(dateFormatter(context,"HH:mm"))

fun u_2.toIsoString() = ISO_DATETIME_FORMATTER.format(
    u_2.G(
        n(),
        s_2.V1
    )
)

fun u_2.toDateTimeYearString(
    context: Context?
) = h(dateFormatter(context,"dd.MM.y, HH:mm"))

fun Long.toThreeTenInstant() = f_2.o(this)

fun Date.toThreeTenInstant() = f_2.n(time)

/**
 * Joins the today label and the HH:mm time through comma_separated_strings.
 */
fun u_2.toTodayString(context: Context) =
    context.getString(R.string.comma_separated_strings,
        context.getString(R.string.date_today),
        toHoursAndMinutes(context)
    )

fun u_2.toSystemZone() = t(r_2.n())

fun u_2.toYesterdayString(context: Context) =
    context.getString(R.string.comma_separated_strings,
        context.getString(R.string.date_yesterday),
        toHoursAndMinutes(context)
    )
