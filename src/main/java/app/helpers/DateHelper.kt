package app.helpers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/** Date helpers of the service screens. */
object DateHelper {

    /** Now, written in [pattern] in UTC. */
    fun getCurrentDate(pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())

    /** Whether the two dates lie more than [minutes] apart (a missing one counts as apart). */
    fun isMoreThanMinutesApart(first: Date?, second: Date?, minutes: Int): Boolean =
        first == null || second == null || abs(first.time - second.time) > minutes * 60_000L
}
