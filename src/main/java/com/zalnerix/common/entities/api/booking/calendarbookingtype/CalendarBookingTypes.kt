package com.zalnerix.common.entities.api.booking.calendarbookingtype

/**
 * Calendar booking types.
 */
class CalendarBookingTypes
