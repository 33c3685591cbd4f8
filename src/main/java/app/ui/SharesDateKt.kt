package app.ui

import android.content.Context
import org.threeten.bp.ZonedDateTime

/**
 * Date and time in the device's zone, for example 05.11.2024, 14:30.
 */
fun ZonedDateTime.toSharesCreationDate(context: Context?): String = format(dateFormatter(context, "dd.MM.yyyy, HH:mm"))
