package com.zalnerix.common.entities.uimodel.booking.maps

import com.zalnerix.common.entities.uimodel.icebreaker.MemberPublicProfile

/**
 * Maps and places booking.
 */
data class MapsAndPlacesBooking(
    val bookingPlaceMap: BookingPlaceMap? = null,
    val bookingPlaceNumberedMap: BookingPlaceNumberedMap? = null,
    val assistants: List<MemberPublicProfile> = emptyList()
)
