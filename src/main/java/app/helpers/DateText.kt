package app.helpers

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A server date in UTC ("yyyy-MM-dd'T'HH:mm:ss", with or without a trailing "Z", or "yyyy-MM-dd")
 * as a Date; the epoch when it is neither.
 */
fun String.toDate(): Date {
    for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")) {
        try {
            val format = SimpleDateFormat(pattern, Locale.getDefault())
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.parse(removeSuffix("Z")) ?: continue
        } catch (e: ParseException) {
            // try the next pattern
        }
    }
    return Date(0)
}

/** This date written with [pattern] in [timeZone] (the center's), for the screen. */
fun Date.formatToUI(pattern: String, timeZone: TimeZone): String {
    val format = SimpleDateFormat(pattern, Locale.getDefault())
    format.timeZone = timeZone
    return format.format(this)
}
