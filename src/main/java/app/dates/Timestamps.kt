package app.dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Now, written with [pattern]. */
fun currentTimestamp(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date())

/** Whether [later] comes at least [seconds] after [earlier]. */
fun isDifferenceAtLeast(later: Date, earlier: Date, seconds: Int): Boolean =
    later.time - earlier.time >= seconds * 1000L
