package app.view.compat

import java.util.Date

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The app's date text helpers for views and charts.
 */
object ViewUtilsBase {

    /** A server date's day ("yyyy-MM-dd"): the calendar's day keys. */
    const val ISO_DATE = "yyyy-MM-dd"

    /** A day written year first ("yyyy-MM-dd"), as the calendar looks today up among its day keys. */
    const val AMERICAN_DATE = "yyyy-MM-dd"

    /** "dd/MM" of a server date ("yyyy-MM-dd'T'HH:mm:ss", or a plain "yyyy-MM-dd"); the text as it came when it is neither. */
    fun formatDayMonth(context: Context, date: String?): String {
        if (date.isNullOrEmpty()) return ""
        for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")) {
            try {
                val parsed = SimpleDateFormat(pattern, Locale.getDefault()).parse(date) ?: continue
                return SimpleDateFormat("dd/MM", Locale.getDefault()).format(parsed)
            } catch (e: java.text.ParseException) {
                // try the next pattern
            }
        }
        return date
    }

    /** A server date ("yyyy-MM-dd'T'HH:mm:ss", UTC). */
    fun parseDate(date: String): Date =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.parse(date)!!

    /** The date written with pattern in timeZone. */
    fun formatDate(date: Date, pattern: String, timeZone: TimeZone): String =
        SimpleDateFormat(pattern, Locale.getDefault()).apply { this.timeZone = timeZone }.format(date)

    /** Reads text written with pattern in the device's zone. */
    fun parseDateWithFormat(date: String, pattern: String): Date =
        SimpleDateFormat(pattern, Locale.getDefault()).parse(date)!!

    /** The same helpers, as the decompiled callers reach them (the object's own instance). */
    val SECOND_INSTANCE: ViewUtilsBase
        get() = this

    /**
     * A server date-time ("yyyy-MM-dd'T'HH:mm:ss", UTC unless it names its zone) shown in the
     * given pattern (the region's date format) in the center's time zone; the text as it came
     * when it can't be read.
     */
    fun formatIsoDate(date: String, language: String, timeZoneByIana: TimeZone): String {
        val parsers = listOf("yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")
        for (pattern in parsers) {
            try {
                val parser = SimpleDateFormat(pattern, Locale.getDefault())
                if (!pattern.endsWith("XXX")) parser.timeZone = TimeZone.getTimeZone("UTC")
                val parsed = parser.parse(date) ?: continue
                val output = SimpleDateFormat(language.ifBlank { "dd/MM/yyyy" }, Locale.getDefault())
                output.timeZone = timeZoneByIana
                return output.format(parsed)
            } catch (e: java.text.ParseException) {
                // try the next pattern
            } catch (e: IllegalArgumentException) {
                return date
            }
        }
        return date
    }

    /** A server date-time as the date in [pattern], in the zone [zoneIana] and the member's [locale]. */
    fun formatLocalizedDate(date: String, pattern: String, zoneIana: String, locale: Locale): String =
        SimpleDateFormat(pattern, locale).apply { timeZone = TimeZone.getTimeZone(zoneIana) }.format(parseDate(date))

    /** A server date-time as the hour in [pattern], in the zone [zoneIana]. */
    fun formatTime(date: String, pattern: String, zoneIana: String): String =
        formatDate(parseDate(date), pattern, TimeZone.getTimeZone(zoneIana))
}
