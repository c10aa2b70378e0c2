package app.view.compat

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
}
