/*
 * Applies a date picked in a DatePicker to the shared ActivityForm's calendar and text field, then
 * closes the picker dialog.
 */
package app.workout.edit

import android.widget.DatePicker
import androidx.compose.runtime.MutableState
import java.text.SimpleDateFormat
import java.util.Calendar
import form.ActivityForm

/**
 * Handler para cambios de fecha
 */
class DateSetHandler(
    private val formState: MutableState<ActivityForm>,
    private val dialogVisible: MutableState<Boolean>
) : (DatePicker, Int, Int, Int) -> Unit {
    override fun invoke(view: DatePicker, year: Int, month: Int, day: Int) {
        formState.value.calendar.apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
            // DatePicker months start at 0, like Calendar.MONTH, while the MM pattern prints them
            // from 1, so month 2, day 5 becomes "05/03/" followed by the year.
            formState.value.date = SimpleDateFormat("dd/MM/yyyy").format(time)
        }
        dialogVisible.value = false
    }
}
