package booking.details

import com.zalnerix.common.entities.api.booking.ScheduleDto

/** Gets the class a timetable tap chose; null when it is no longer in the loaded day. */
typealias ScheduleClickHandler2 = (ScheduleDto?) -> Unit
