package com.zalnerix.common.entities.api.booking

/**
 * Booking params as the server sends it.
 */
class BookingParams
