package app.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Whole years from this date (read with [pattern]) to today; 0 when it can't be read. */
fun String.ageInYears(pattern: String): Int {
    val born = runCatching { SimpleDateFormat(pattern, Locale.getDefault()).parse(this) }.getOrNull() ?: return 0
    val birth = Calendar.getInstance().apply { time = born }
    val today = Calendar.getInstance()
    var age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
    if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH) ||
        (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH) &&
            today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) age--
    return age
}
