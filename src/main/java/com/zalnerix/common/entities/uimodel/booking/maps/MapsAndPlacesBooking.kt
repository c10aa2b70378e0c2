package com.zalnerix.common.entities.uimodel.booking.maps

/**
 * Maps and places booking.
 */
data class MapsAndPlacesBooking(
    val bookingPlaceMap: BookingPlaceMap? = null,
    val bookingPlaceNumberedMap: BookingPlaceNumberedMap? = null,
    val assistants: List<Any> = emptyList()
)
