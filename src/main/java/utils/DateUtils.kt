package utils

import app.utils.ageInYears

/** Date helpers of the profile screens. */
object DateUtils {
    /** Whole years from [date] (read with [pattern]) to today; 0 when there is none. */
    @JvmStatic
    fun getAge(date: String?, pattern: String): Int = date?.ageInYears(pattern) ?: 0

    /**
     * An ISO instant as [format] fills it with the day, the month's name (from [monthNames]) and
     * the year, in the time zone [zoneIana]; [date] as it is when it can't be read.
     */
    @JvmStatic
    fun formatDate(date: String, format: String, zoneIana: String, monthNames: List<String>): String = try {
        val day = java.time.Instant.parse(date).atZone(java.time.ZoneId.of(zoneIana.ifEmpty { "UTC" }))
        String.format(format, day.dayOfMonth, monthNames[day.monthValue - 1], day.year)
    } catch (e: Exception) {
        date
    }
}
