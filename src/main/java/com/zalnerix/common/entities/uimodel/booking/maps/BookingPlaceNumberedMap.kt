package com.zalnerix.common.entities.uimodel.booking.maps

/**
 * Booking place numbered map.
 */
data class BookingPlaceNumberedMap(
    val map: String = ""
)
