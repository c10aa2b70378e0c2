package workoutcalendar

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The calendar program event the editable event screen opens. */
@Parcelize
data class SelectedCalendarEvent(
    val auth: String,
    val name: String,
    val sessionCalendarId: Int
) : Parcelable
