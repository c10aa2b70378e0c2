package com.zalnerix.common.entities.uimodel.booking.maps

/**
 * The size of a room map, in rows and columns of cells.
 */
data class MapRoom(
    val numberRows: Int = 0,
    val numberColumns: Int = 0
)
