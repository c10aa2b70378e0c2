package com.zalnerix.common.entities.uimodel.workout

/**
 * Fitness objective.
 */
class FitnessObjective
