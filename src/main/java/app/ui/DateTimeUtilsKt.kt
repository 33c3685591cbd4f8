/*
 * Converts between java.util.Date, epoch numbers and ThreeTenBP ZonedDateTime, and turns times
 * into fixed-pattern, locale-aware or relative strings. Conversions into ZonedDateTime use the
 * device's default zone, while toIsoString moves to UTC first. Locale-aware formatters go through
 * dateFormatter, which takes the Context's locale or English when there is no Context. The two
 * relative formatters measure the time from the value until now and choose a string resource by
 * elapsed seconds, minutes and hours.
 */
package app.ui

import android.content.Context
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import tv.subs.android.R
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The receiver is a Date, so this uses the Date overload of toThreeTenInstant, which reads
 * milliseconds; the Long overload expects seconds.
 */
fun Date.toZonedDateTime() = ZonedDateTime.ofInstant(
    toThreeTenInstant(),
    ZoneId.systemDefault()
)

/**
 * Text that does not match the pattern throws DateTimeParseException.
 */
fun String.parseStartOfDay(pattern: String = "dd.MM.yyyy") =
    LocalDate.parse(this, DateTimeFormatter.ofPattern(pattern)).atStartOfDay(ZoneId.systemDefault())

/**
 * The override zone makes the formatter convert each value to the device zone before printing,
 * whatever zone the value carries.
 */
fun dateFormatter(context: Context?,
                   pattern: String) =
    DateTimeFormatter.ofPattern(pattern).withZone(ZoneId.systemDefault()).withLocale(
            context?.currentLocale() ?: Locale.ENGLISH)

val ISO_DATETIME_FORMATTER = DateTimeFormatter.ISO_ZONED_DATE_TIME

/**
 * Takes the date in the value's own zone and compares it with today's date in the device zone.
 */
val ZonedDateTime.isToday get() = toLocalDate() == LocalDate.now()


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
 * Minutes do not wrap at 60: 3725 seconds gives 62 minutes and 3725 - 3720 = 5 seconds, printed as
 * 62:05.
 */
fun formatSecondsAsTime(seconds: Long) = String.format(
    "%02d:%02d",
    TimeUnit.SECONDS.toMinutes(seconds),
    TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(
        TimeUnit.SECONDS.toMinutes(seconds)
    )
)

fun ZonedDateTime.toDateString() = DateTimeFormatter.ofPattern("dd.MM.yyyy").format(this)

fun ZonedDateTime.toFullDateString(
    context: Context?
) = format(dateFormatter(context, "EEEE, MMM dd y"))

/**
 * The value is 'today' or 'yesterday' based on elapsed hours, not calendar days. For example, 90
 * minutes ago gives minutes 90 and hours 1, which prints today with the time, and 30 hours ago
 * prints yesterday with the time.
 */
fun ZonedDateTime.toRelativeTimeString(context: Context): String {
    val currentTime = Instant.ofEpochMilli(
        Calendar.getInstance().timeInMillis
    ).atZone(ZoneId.systemDefault())

    val hours = until(currentTime, ChronoUnit.HOURS).toInt()
    val minutes = until(currentTime, ChronoUnit.MINUTES).toInt()
    // A future time gives a negative count, which is raised to 0 and shown as 0 seconds.
    val seconds = until(currentTime, ChronoUnit.SECONDS).toInt().coerceAtLeast(0)

    return when {
        seconds < 60  -> context.getString(R.string.date_seconds, seconds)
        minutes < 60  -> context.getString(R.string.date_minutes, minutes)
        hours < 24    -> toTodayString(context)
        hours in 24..47 -> toYesterdayString(context)
        else            -> toDateTimeString(context)
    }
}

fun ZonedDateTime.toShortDateString() = DateTimeFormatter.ofPattern("dd.MM.yy").format(this)

/**
 * Any precision finer than milliseconds is dropped.
 */
fun ZonedDateTime.toJavaDate() = Date(toInstant().toEpochMilli())

fun ZonedDateTime.toDateStringWithYear(
    context: Context?
) = format(dateFormatter(context,"dd.MM.yyyy"))

/**
 * Matches toRelativeTimeString up to one hour. After that it shows the hour count, such as 5 for
 * five hours ago, a plain yesterday label for 24 to 47 hours, and only the date beyond that.
 */
fun ZonedDateTime.toRelativeDayString(context: Context): String {
    val currentTime = Instant.ofEpochMilli(
        Calendar.getInstance().timeInMillis
    ).atZone(ZoneId.systemDefault())

    val hours = until(currentTime, ChronoUnit.HOURS).toInt()
    val minutes = until(currentTime, ChronoUnit.MINUTES).toInt()
    val seconds = until(currentTime, ChronoUnit.SECONDS).toInt()

    return when {
        seconds < 60  -> context.getString(R.string.date_seconds, seconds)
        minutes < 60  -> context.getString(R.string.date_minutes, minutes)
        hours < 24    -> context.getString(R.string.date_hours, hours)
        hours in 24..47 -> context.getString(R.string.date_yesterday)
        else           -> toDateStringWithYear(context)
    }
}

/**
 * The receiver is epoch milliseconds, unlike Long.toThreeTenInstant, which reads seconds.
 */
fun Long.toZonedDateTimeFromMillis() = ZonedDateTime.ofInstant(
    Instant.ofEpochMilli(this),
    ZoneId.systemDefault()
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
 * Any unit can be passed. For example, 125 with SECONDS gives 02:05.
 */
internal fun formatDurationWithUnit(duration: Long, timeUnit: TimeUnit) = String.format(
    "%02d:%02d",
    timeUnit.toMinutes(duration),
    timeUnit.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(
        timeUnit.toMinutes(duration)
    )
)

fun ZonedDateTime.toDateTimeShortString() = DateTimeFormatter.ofPattern("dd.MM.yy, HH:mm").format(this)

fun ZonedDateTime.toDateTimeString(
    context: Context
) = format(dateFormatter(context, "dd.MM.yyyy, HH:mm"))

fun ZonedDateTime.toHoursAndMinutes(context: Context?) = format(dateFormatter(context,"HH:mm"))

/**
 * The value is moved to UTC, so an instant at 14:00+02:00 prints as 12:00Z.
 */
fun ZonedDateTime.toIsoString() = ISO_DATETIME_FORMATTER.format(
    ZonedDateTime.ofInstant(
        toInstant(),
        ZoneOffset.UTC
    )
)

fun ZonedDateTime.toDateTimeYearString(
    context: Context?
) = format(dateFormatter(context,"dd.MM.y, HH:mm"))

fun Long.toThreeTenInstant() = Instant.ofEpochSecond(this)

fun Date.toThreeTenInstant() = Instant.ofEpochMilli(time)

/**
 * Joins the today label and HH:mm through a comma-separated string resource.
 */
fun ZonedDateTime.toTodayString(context: Context) =
    context.getString(R.string.comma_separated_strings,
        context.getString(R.string.date_today),
        toHoursAndMinutes(context)
    )

fun ZonedDateTime.toSystemZone() = withZoneSameInstant(ZoneId.systemDefault())

fun ZonedDateTime.toYesterdayString(context: Context) =
    context.getString(R.string.comma_separated_strings,
        context.getString(R.string.date_yesterday),
        toHoursAndMinutes(context)
    )
