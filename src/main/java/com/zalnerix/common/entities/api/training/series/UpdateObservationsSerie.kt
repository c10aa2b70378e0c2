package com.zalnerix.common.entities.api.training.series

/**
 * The member's observation about the series of an exercise.
 */
data class UpdateObservationsSerie(val observation: String = "")
