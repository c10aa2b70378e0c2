package com.zalnerix.common.entities.api.booking.calendarbookingtype

/**
 * The activity groups of the timetable, each with its translations.
 */
class CalendarBookingTypes : ArrayList<CalendarBookingTypeDto>()

data class CalendarBookingTypeDto(
    val activityGroupCenterBasic: ActivityGroupCenterBasic = ActivityGroupCenterBasic(),
    val activitiesGroupTranslate: List<ActivityGroupTranslate> = emptyList()
)

data class ActivityGroupCenterBasic(
    val id: Int = 0
)

data class ActivityGroupTranslate(
    val translate: String = ""
)
