/*
 * Builds the state for a seven-day week selector centred on the moment the view model is created.
 * The init coroutine first publishes a loading state. It then records today as the selected day,
 * works out today's index within the week, walks back to the configured first weekday and fills
 * the seven day entries. Finally updateState publishes the result through uiStateFlow.
 * updateDayOfWeekSelected reuses the same calendar field, fields and updateState. Because calendar
 * is never moved, every selection stays inside the week first shown.
 */
package calendar.weekselector2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarWeekSelectorViewModel(
    private val isMondayFirst: Boolean
) : ViewModel() {

    /**
     * selectedDayOfWeek is a 0–6 position matching the order of weekDays. Both fields stay null
     * until the init coroutine runs, and updateState turns null into 0.
     */
    var selectedDayOfWeek: Int ? = null
    var selectedDayInMillis: Long ? = null
    private var weekDays: ArrayList<Pair<Int, String>> = arrayListOf()
    /**
     * Holds the creation time. This code reads it but never moves it, and fillWeekDays works on
     * copies.
     */
    val calendar: Calendar = Calendar.getInstance()
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    val uiState = MutableStateFlow(StateCalendarWeekUI())
    val uiStateFlow = uiState.asStateFlow()

    init {
        viewModelScope.launch {
            uiState.value = StateCalendarWeekUI(loading = true)
            val selectedDayCalendar = Calendar.getInstance().apply {
                timeInMillis = calendar.timeInMillis
            }
            selectedDayInMillis = selectedDayCalendar.timeInMillis
            val dayOfWeek = Calendar.getInstance().apply {
                time = calendar.time
            }
            // Index of the current day inside the displayed week
            selectedDayOfWeek = if (getFirstDayOfWeek() == Calendar.MONDAY) {
                // With Monday first, DAY_OF_WEEK would give Sunday (1) the index −1. Sunday is
                // therefore placed last at 6, while Monday (2) maps to 0.
                if (dayOfWeek[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
                    6
                } else {
                    dayOfWeek[Calendar.DAY_OF_WEEK] - 2
                }
            } else {
                // With Sunday first, Sunday (1) maps to 0 and Saturday (7) maps to 6.
                dayOfWeek[Calendar.DAY_OF_WEEK] - 1
            }
            val dayOfPreviousMonday = Calendar.getInstance().apply {
                time = calendar.time
            }
            // Steps back at most six days. For example, a Thursday with Monday first goes back
            // three days, to Monday.
            while(dayOfPreviousMonday[Calendar.DAY_OF_WEEK] != getFirstDayOfWeek()){
                dayOfPreviousMonday.add(Calendar.DAY_OF_MONTH, -1)
            }
            fillWeekDays(dayOfPreviousMonday)
            updateState()
        }
    }

    data class StateCalendarWeekUI(
        val loading : Boolean = false,
        val daySelected : Int = 0,
        val daySelectedTimeInMillis : Long = 0,
        val weekDays : List<Pair<Int, String>> = listOf()
    )

    fun getFirstDayOfWeek(): Int {
        return if (isMondayFirst) {
            Calendar.MONDAY
        } else {
            Calendar.SUNDAY
        }
    }

    fun getDayOrder() : ArrayList<Int>{
        return arrayListOf(
            Calendar.MONDAY,
            Calendar.TUESDAY,
            Calendar.WEDNESDAY,
            Calendar.THURSDAY,
            Calendar.FRIDAY,
            Calendar.SATURDAY,
            Calendar.SUNDAY)
    }

    /**
     * Builds a fresh state with loading left at false, which replaces the loading state set in
     * init.
     */
    fun updateState(){
        uiState.value = StateCalendarWeekUI(
            daySelected = selectedDayOfWeek?:0,
            daySelectedTimeInMillis = selectedDayInMillis?:0,
            weekDays = weekDays
        )
    }

    /**
     * Advances the Calendar passed in by seven days, so callers must pass a copy. Each entry pairs
     * that day's Calendar constant with a two-digit day of month, so the 5th becomes "05".
     */
    fun fillWeekDays(calendar: Calendar){
        weekDays = arrayListOf()
        repeat(7){
            weekDays.add(
                Pair(
                    when (calendar[Calendar.DAY_OF_WEEK]) {
                        Calendar.SUNDAY -> getDayOrder()[6]
                        Calendar.MONDAY -> getDayOrder()[0]
                        Calendar.TUESDAY -> getDayOrder()[1]
                        Calendar.WEDNESDAY -> getDayOrder()[2]
                        Calendar.THURSDAY -> getDayOrder()[3]
                        Calendar.FRIDAY -> getDayOrder()[4]
                        Calendar.SATURDAY -> getDayOrder()[5]
                        else -> getDayOrder()[6]
                    },
                    calendar[Calendar.DAY_OF_MONTH].toString().let {
                        if (it.length < 2) {
                            "0$it"
                        } else {
                            it
                        }
                    }
                )
            )
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    /**
     * Formats the selected day as yyyy-MM-dd in the default locale. A null value falls back to 0
     * millis.
     */
    fun formatSelectedDay() : String{
        return simpleDateFormat.format(Date(selectedDayInMillis?:0))
    }
}
