package com.zalnerix.common.entities.api.booking.maps

/**
 * Maps and places booking dto as the server sends it.
 */
class MapsAndPlacesBookingDto
