package com.zalnerix.common.entities.api.training.addreplace

/**
 * Exercises objective filter list.
 */
class ExercisesObjectiveFilterList
