package app.util

import java.util.Calendar

object DateHelper {
    /** The hours (Calendar.HOUR), minutes or seconds of a duration in milliseconds. */
    fun getField(durationMillis: Long, field: Int): Int = when (field) {
        Calendar.HOUR, Calendar.HOUR_OF_DAY -> (durationMillis / 3_600_000).toInt()
        Calendar.MINUTE -> (durationMillis / 60_000 % 60).toInt()
        Calendar.SECOND -> (durationMillis / 1000 % 60).toInt()
        else -> 0
    }
}
