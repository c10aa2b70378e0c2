package app.view.compat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Reads text written with pattern as a time in timeZone. */
fun parseDate(text: String, pattern: String, timeZone: TimeZone): Date =
    SimpleDateFormat(pattern, Locale.getDefault()).apply { this.timeZone = timeZone }.parse(text)!!

/** Writes the date with pattern in the device's zone and language. */
fun Date.formatDate(pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/** Writes [date] with pattern in the device's zone and language. */
fun formatDateLocal(date: Date, pattern: String): String = date.formatDate(pattern)
