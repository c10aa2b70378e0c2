package ij

import java.util.Calendar

/** Rest and interval times, kept as whole seconds, split into hours, minutes and seconds and written out. */
object TimeUtils {

    /** The [field] of [totalSeconds]: Calendar.HOUR (10), Calendar.MINUTE (12) or Calendar.SECOND (13). */
    fun getTimeField(totalSeconds: Int, field: Int): Int = when (field) {
        Calendar.HOUR -> totalSeconds / 3600
        Calendar.MINUTE -> totalSeconds % 3600 / 60
        Calendar.SECOND -> totalSeconds % 60
        else -> 0
    }

    /** "mm:ss", or "h:mm:ss" from an hour on. */
    fun formatTime(totalSeconds: Int): String {
        val h = getTimeField(totalSeconds, Calendar.HOUR)
        val m = getTimeField(totalSeconds, Calendar.MINUTE)
        val s = getTimeField(totalSeconds, Calendar.SECOND)
        return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%02d:%02d".format(m, s)
    }
}

fun getTimeField(totalSeconds: Int, field: Int): Int = TimeUtils.getTimeField(totalSeconds, field)
