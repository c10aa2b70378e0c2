package com.zalnerix.common.entities.uimodel.booking.maps

import com.zalnerix.common.entities.api.booking.PlaceReservationState
import com.zalnerix.common.entities.uimodel.icebreaker.MemberPublicProfile

/**
 * A cell of a class's room map: a place a member can book (with its state and, when taken, who
 * took it) or the trainer's place.
 */
sealed class MapPlace {

    data class UserMapPlace(
        val id: String? = null,
        val name: String? = null,
        val state: PlaceReservationState = PlaceReservationState.FREE_PLACE,
        val isEnabled: Boolean = true,
        val idCategoryMachine: Int? = null,
        val memberPublicProfile: MemberPublicProfile? = null
    ) : MapPlace()

    data object StaffMapPlace : MapPlace()
}
