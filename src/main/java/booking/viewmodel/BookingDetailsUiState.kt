/*
 * Holds what a booking details screen draws: the schedule, whether booking actions are active,
 * both place maps and the assistants list.
 */
package booking.viewmodel

import com.zalnerix.common.entities.uimodel.booking.Schedule
import com.zalnerix.common.entities.uimodel.booking.maps.BookingPlaceMap
import com.zalnerix.common.entities.uimodel.booking.maps.BookingPlaceNumberedMap
import com.zalnerix.common.entities.uimodel.icebreaker.MemberPublicProfile

/**
 * No field has a default, so each instance must supply all five; only bookingPlaceMap may be null.
 */
data class BookingDetailsUiState(
    val schedule: com.zalnerix.common.entities.uimodel.booking.Schedule,
    val activeBookingActions: Boolean,
    val bookingPlaceMap: BookingPlaceMap?,
    val bookingMapNumbered: BookingPlaceNumberedMap,
    val bookingAssistantsList: List<MemberPublicProfile>
)
