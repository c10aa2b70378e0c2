package com.zalnerix.common.entities.api.training.addreplace

/**
 * The catalog's exercises of one type (and muscle group), as its own class so Gson can read it.
 */
class ExercisesObjectiveFilterList : ArrayList<ExercisesObjectiveFilterItem>()
