package com.zalnerix.common.entities.api.booking.maps

/**
 * A class's room map as the server sends it: its size and its places, each at a row and column,
 * with its state ("FREE_PLACE", "OCCUPIED_PLACE", "YOUR_PLACE") or marked as the trainer's.
 */
data class MapsAndPlacesBookingDto(
    val numberRows: Int = 0,
    val numberColumns: Int = 0,
    val places: List<MapPlaceDto> = emptyList()
)

data class MapPlaceDto(
    val id: String? = null,
    val name: String? = null,
    val row: Int = 0,
    val column: Int = 0,
    val state: String = "FREE_PLACE",
    val isStaff: Boolean = false,
    val isEnabled: Boolean = true,
    /** The member in a taken place, as far as their public profile shows them. */
    val memberPublicProfile: com.zalnerix.common.entities.uimodel.icebreaker.MemberPublicProfile? = null
)
