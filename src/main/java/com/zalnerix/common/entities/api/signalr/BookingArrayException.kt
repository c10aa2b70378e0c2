package com.zalnerix.common.entities.api.signalr

/**
 * Booking array exception.
 */
class BookingArrayException
