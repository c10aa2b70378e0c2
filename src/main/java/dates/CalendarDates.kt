package dates

import calendar.DateSelectorDay
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/** The days a date strip offers: today and the [days] - 1 after it. */
fun calendarDates(days: Int = 7): List<DateSelectorDay> {
    val today = LocalDate.now()
    return (0 until days).map { offset ->
        val day = today.plusDays(offset.toLong())
        DateSelectorDay(
            date = day.toString(),
            dayName = day.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()),
            dayNumber = day.dayOfMonth.toString()
        )
    }
}
