package calendarlog

import app.calendar.ui.CalendarEventType
import com.zalnerix.common.entities.api.training.BookedActivity
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.Session

/**
 * One event of the member's calendar log, as the calendar view model builds it from the month's
 * data ([label], [text], the ids of its program or routine day, its sets) and as the day calendar
 * shows it ([type], [title]) and hands it on: a routine session (with its images), a workout, a
 * booked class, a logged exercise, or a program event (with its program, event and position).
 */
data class CalendarEvent(
    val label: Int = 1,
    val text: String = "",
    val idCalendarEvent: String? = null,
    val idTrainingProgram: String? = null,
    val calendarEventDetailType: Int? = null,
    val idDay: Int? = null,
    val completedSets: Int? = null,
    val totalSets: Int? = null,
    val type: CalendarEventType = CalendarEventType.of(label),
    val title: String = text,
    val session: Session? = null,
    val workout: String? = null,
    val bookedActivity: BookedActivity? = null,
    val exercise: Exercise? = null,
    val urlImage: String? = null,
    val urlImageBackground: String? = null,
    val auth: String? = idTrainingProgram,
    val name: String? = null,
    val sessionCalendarId: Int? = idDay
)
