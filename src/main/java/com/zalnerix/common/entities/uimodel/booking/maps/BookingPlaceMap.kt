package com.zalnerix.common.entities.uimodel.booking.maps

/**
 * Booking place map.
 */
class BookingPlaceMap
