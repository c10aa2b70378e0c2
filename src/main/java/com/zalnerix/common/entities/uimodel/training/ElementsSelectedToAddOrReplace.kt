package com.zalnerix.common.entities.uimodel.training

import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport

/**
 * The exercises, activities and sports the member picked to add or to replace with.
 */
data class ElementsSelectedToAddOrReplace(
    val exercisesSelected: ArrayList<ExercisesObjectiveFilterItem> = ArrayList(),
    val activitiesSelected: ArrayList<Activity> = ArrayList(),
    val sportsSelected: ArrayList<Sport> = ArrayList()
)
