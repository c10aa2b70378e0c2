package com.zalnerix.common.entities.uimodel.booking.maps

/**
 * A class's room map: its size and its places by row, then by column. Cells without a place
 * are absent.
 */
data class BookingPlaceMap(
    val mapRoom: MapRoom = MapRoom(),
    val mapRoomPlaces: Map<Int, Map<Int, MapPlace>> = emptyMap()
)
