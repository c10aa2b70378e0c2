package app.utils

import android.content.Context
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A server date ("yyyy-MM-dd'T'HH:mm:ss", or a plain "yyyy-MM-dd") in the device locale's long
 * date form, e.g. "November 12, 2026"; the text as it came when it is neither.
 */
fun formatDateLong(context: Context, date: String?): String {
    if (date.isNullOrEmpty()) return ""
    for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")) {
        try {
            val parsed = SimpleDateFormat(pattern, Locale.getDefault()).parse(date) ?: continue
            return DateFormat.getDateInstance(DateFormat.LONG, context.resources.configuration.locales[0]).format(parsed)
        } catch (e: ParseException) {
            // try the next pattern
        }
    }
    return date
}
