package workoutcalendar

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The calendar program event the editable event screen opens: its program, the program's item
 * (the event) and its position in the program.
 */
@Parcelize
data class SelectedCalendarEvent(
    val idProgram: String,
    val idProgramDetail: String,
    val idEvent: Int
) : Parcelable
