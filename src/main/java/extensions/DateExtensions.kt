package extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date this text holds in [pattern], or null when it doesn't. */
fun String.parseDateWithFormat(pattern: String): Date? =
    try { SimpleDateFormat(pattern, Locale.getDefault()).parse(this) } catch (e: Exception) { null }

/** This date in [pattern], in the device's time zone. */
fun Date.formatDateLocal(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/** This server date (UTC) as [format] of its day, month name and year, in [zoneIana] and [locale]'s words. */
fun String.formatLocalizedDate(format: String, zoneIana: String, locale: Locale): String {
    val date = app.view.compat.ViewUtilsBase.parseDate(this)
    val zone = java.util.TimeZone.getTimeZone(zoneIana)
    fun part(pattern: String) = SimpleDateFormat(pattern, locale).apply { timeZone = zone }.format(date)
    return String.format(format, part("d"), part("LLLL"), part("yyyy"))
}

/** This server date (UTC) as [format] of its hour and minutes, in [zoneIana]. */
fun String.formatTime(format: String, zoneIana: String): String {
    val time = SimpleDateFormat("HH mm", Locale.getDefault()).apply { timeZone = java.util.TimeZone.getTimeZone(zoneIana) }
        .format(app.view.compat.ViewUtilsBase.parseDate(this)).split(" ")
    return String.format(format, time[0], time[1])
}
