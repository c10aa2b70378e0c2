package utils

import app.utils.ageInYears

/** Date helpers of the profile screens. */
object DateUtils {
    /** Whole years from [date] (read with [pattern]) to today; 0 when there is none. */
    @JvmStatic
    fun getAge(date: String?, pattern: String): Int = date?.ageInYears(pattern) ?: 0
}
