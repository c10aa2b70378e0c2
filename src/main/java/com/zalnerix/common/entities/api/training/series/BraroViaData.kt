package com.zalnerix.common.entities.api.training.series

/**
 * Braro via data.
 */
data class BraroViaData(
    val equipment: List<Any> = emptyList(),
    val memberWorkoutDetails: String = "",
    val observation: String = ""
)
