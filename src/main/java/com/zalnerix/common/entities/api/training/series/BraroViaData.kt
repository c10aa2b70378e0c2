package com.zalnerix.common.entities.api.training.series

/**
 * The logged series of an exercise and the observation written about it.
 */
data class BraroViaData(
    var observation: String? = null,
    val memberWorkoutDetails: BraroViaList = BraroViaList()
)
