package com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype

/**
 * Calendar booking type.
 */
class CalendarBookingType
