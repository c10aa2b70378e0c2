package com.zalnerix.common.entities.uimodel.booking.maps

/**
 * A class's places by number, for rooms without a drawn map.
 */
data class BookingPlaceNumberedMap(
    val map: Map<Int, MapPlace.UserMapPlace> = emptyMap()
)
