/*
 * Writes a time picked in a TimePicker into the shared ActivityForm's calendar, stores it as text
 * and closes the picker dialog.
 */
package app.workout.edit

import android.widget.TimePicker
import androidx.compose.runtime.MutableState
import java.util.Calendar
import form.ActivityForm

/**
 * Handler para cambios de tiempo
 */
class TimeSetHandler(
    private val formState: MutableState<ActivityForm>,
    private val dialogVisible: MutableState<Boolean>
) : (TimePicker, Int, Int) -> Unit {
    override fun invoke(view: TimePicker, hour: Int, min: Int) {
        formState.value.calendar.apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, min)
            set(Calendar.SECOND, 0)
            // Hours print without padding and minutes below 10 get a leading zero, so hour 7,
            // minute 5 gives "7:05" and hour 14, minute 30 gives "14:30".
            formState.value.time = "${get(Calendar.HOUR_OF_DAY)}:${
                if (get(Calendar.MINUTE) < 10) "0${get(Calendar.MINUTE)}"
                else get(Calendar.MINUTE)
            }"
        }
        // Copia el formulario para que el estado notifique el cambio
        formState.value = formState.value.copy()
        dialogVisible.value = false
    }
}
