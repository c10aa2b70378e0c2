package com.zalnerix.common.entities.api.chat.bookingvideocall

/**
 * Scheduled video call data access dto as the server sends it.
 */
class ScheduledVideoCallDataAccessDto
