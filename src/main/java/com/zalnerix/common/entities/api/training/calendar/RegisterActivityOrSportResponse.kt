package com.zalnerix.common.entities.api.training.calendar

/**
 * The id the server gave the logged class or sport.
 */
data class RegisterActivityOrSportResponse(
    val id: Long = 0
)
