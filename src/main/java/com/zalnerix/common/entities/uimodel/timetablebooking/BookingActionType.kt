package com.zalnerix.common.entities.uimodel.timetablebooking

/**
 * The booking action type values the app tells apart.
 */
enum class BookingActionType {
    BOOK_APPOINTMENT,
    CANCEL_APPOINTMENT
}
