package com.zalnerix.common.entities.api.training.addreplace

/**
 * Exercises objective filter item.
 */
class ExercisesObjectiveFilterItem
