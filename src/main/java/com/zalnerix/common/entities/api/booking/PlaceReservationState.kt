package com.zalnerix.common.entities.api.booking

/**
 * The place reservation state values the app tells apart.
 */
enum class PlaceReservationState {
    FREE_PLACE,
    OCCUPIED_PLACE,
    YOUR_PLACE
}
