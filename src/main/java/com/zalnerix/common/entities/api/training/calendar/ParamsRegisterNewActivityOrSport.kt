package com.zalnerix.common.entities.api.training.calendar

/**
 * Params register new activity or sport.
 */
data class ParamsRegisterNewActivityOrSport(
    val idSport: Int = 0,
    val idGroup: Int = 0,
    val observation: String = "",
    val datePerformed: String = "",
    val duration: Int = 0,
    val distance: Int = 0
)
