package com.zalnerix.common.entities.api.training.series

/**
 * The execution (how the series are done) chosen for an exercise.
 */
data class UpdateTypeExecution(val idExecution: Int = 0)
