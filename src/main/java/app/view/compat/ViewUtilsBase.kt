package app.view.compat

import java.util.Date
import java.util.TimeZone

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The app's date text helpers for views and charts.
 */
object ViewUtilsBase {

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
}
