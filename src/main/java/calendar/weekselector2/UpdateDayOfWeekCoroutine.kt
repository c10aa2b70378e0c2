package calendar.weekselector2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Selects a day by its 0–6 position. It walks back from calendar to the first weekday and adds the
 * index, so a Monday-first week starting Monday the 3rd with index 2 gives Wednesday the 5th. The
 * time of day comes from calendar, and updateState then republishes the state.
 */
fun CalendarWeekSelectorViewModel.updateDayOfWeekSelected(dayOfWeek : Int){
    viewModelScope.launch {
        selectedDayOfWeek = dayOfWeek
        val dayOfPreviousMonday = Calendar.getInstance().apply {
            timeInMillis = calendar.timeInMillis
        }
        while(dayOfPreviousMonday[Calendar.DAY_OF_WEEK] != getFirstDayOfWeek()){
            dayOfPreviousMonday.add(Calendar.DAY_OF_MONTH, -1)
        }
        dayOfPreviousMonday.add(Calendar.DAY_OF_WEEK, dayOfWeek)
        selectedDayInMillis = dayOfPreviousMonday.timeInMillis
        updateState()
    }
}
