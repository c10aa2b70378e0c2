/*
 * Builds the seven days of the current week once, when the view model is created, and publishes
 * them through uiState. The init coroutine first emits a loading state. It then works out today's
 * column and the labelled, zero-padded days of a week that starts on Monday or Sunday, and emits
 * the finished state.
 */
package calendar.weekselector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import support.FlowSupport
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * @startsOnMonday: Indica si la primera columna del calendario es lunes o domingo
 */
class CalendarWeekSelectorViewModel(private val startsOnMonday: Boolean) : ViewModel() {

    /**
     * daySelected is today's 0-based column, daySelectedTimeInMillis is the instant the clock was
     * read, and weekDays holds seven pairs of WeekDay label and two-digit day of month.
     */
    data class StateCalendarWeekUI(
        val loading: Boolean = false,
        val daySelected: Int = 0,
        val daySelectedTimeInMillis: Long = 0L,
        val weekDays: List<Pair<Int, String>> = listOf()
    )

    val uiState = MutableStateFlow(StateCalendarWeekUI())
    var selectedDay: Int? = null
    private var selectedDayTimeInMillis: Long? = null
    private var weekDays = arrayListOf<Pair<Int, String>>()

    /**
     * Captured at construction; its date decides which week is built and which column is selected.
     */
    val calendar = Calendar.getInstance()
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    init {
        FlowSupport.wrap(uiState)
        viewModelScope.launch {
            uiState.value = StateCalendarWeekUI(loading = true)

            val actualCalendar = Calendar.getInstance()
            actualCalendar.timeInMillis = calendar.timeInMillis
            selectedDayTimeInMillis = actualCalendar.timeInMillis

            actualCalendar.time = calendar.time
            // Converts DAY_OF_WEEK (Sunday 1 to Saturday 7) to a column. For a Monday-first week,
            // Wednesday (4) gives 4 - 2 = 2 and Sunday is special-cased to 6. For a Sunday-first
            // week, Wednesday gives 4 - 1 = 3 and Sunday gives 0.
            selectedDay = if ((if (startsOnMonday) FirstDayOfWeek.MONDAY else FirstDayOfWeek.SUNDAY).calendarDay == Calendar.MONDAY) { // LUNES
                if (actualCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    6
                } else {
                    actualCalendar.get(Calendar.DAY_OF_WEEK) - 2
                }
            } else { // DOMINGO
                actualCalendar.get(Calendar.DAY_OF_WEEK) - 1
            }

            val newCalendar = Calendar.getInstance()
            newCalendar.time = calendar.time
            // Steps back one day at a time to the week's first day, e.g. from a Thursday to the
            // Monday three days earlier.
            while (newCalendar.get(Calendar.DAY_OF_WEEK) != (if (startsOnMonday) FirstDayOfWeek.MONDAY else FirstDayOfWeek.SUNDAY).calendarDay) {
                newCalendar.add(Calendar.DATE, -1)
            }
            weekDays = arrayListOf()
            for (i in 0..6) {
                val text = when (newCalendar.get(Calendar.DAY_OF_WEEK)) {
                    Calendar.SUNDAY -> getWeekDayOrder()[6]
                    Calendar.MONDAY -> getWeekDayOrder()[0]
                    Calendar.TUESDAY -> getWeekDayOrder()[1]
                    Calendar.WEDNESDAY -> getWeekDayOrder()[2]
                    Calendar.THURSDAY -> getWeekDayOrder()[3]
                    Calendar.FRIDAY -> getWeekDayOrder()[4]
                    Calendar.SATURDAY -> getWeekDayOrder()[5]
                    else -> getWeekDayOrder()[6]
                }

                val number = newCalendar.get(Calendar.DAY_OF_MONTH)
                // Pads the day to two characters, so 5 becomes "05"; because adding one DATE rolls
                // into the next month, a week can read 29, 30, 01.
                weekDays.add(Pair(text, if (number.toString().length < 2) "0$number" else "$number"))
                newCalendar.add(Calendar.DATE, 1)
            }

            uiState.value = StateCalendarWeekUI(
                loading = false,
                daySelected = selectedDay ?: 0,
                daySelectedTimeInMillis = selectedDayTimeInMillis ?: 0L,
                weekDays = weekDays
            )
        }
    }

    /**
     * @return arrayListOf<Int> --> {Monday (0), Tuesday (1), Wednesday (2), Thursday (3), Friday (4), Saturday (5), Sunday (6)}
     */
    private fun getWeekDayOrder(): ArrayList<Int> {
        // Collects labels in WeekDay declaration order; the fixed indexes 0 to 6 above assume
        // Monday comes first and Sunday last.
        val days = arrayListOf<Int>()
        for (day in WeekDay.values()) {
            days.add(day.label)
        }
        return days
    }
}
