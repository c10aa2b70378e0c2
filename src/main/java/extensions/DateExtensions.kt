package extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date this text holds in [pattern], or null when it doesn't. */
fun String.parseDateWithFormat(pattern: String): Date? =
    try { SimpleDateFormat(pattern, Locale.getDefault()).parse(this) } catch (e: Exception) { null }

/** This date in [pattern], in the device's time zone. */
fun Date.formatDateLocal(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)
