package calendarlog

import com.zalnerix.common.entities.api.training.Session

/**
 * One event of the member's calendar log: a routine session (with its images) or a program
 * event (with its auth, name and calendar session id).
 */
data class CalendarEvent(
    val session: Session? = null,
    val urlImage: String? = null,
    val urlImageBackground: String? = null,
    val auth: String? = null,
    val name: String? = null,
    val sessionCalendarId: Int? = null
)
