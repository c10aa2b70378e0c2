package com.zalnerix.common.entities.uimodel.training

import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter

/**
 * Elements to add or replace.
 */
data class ElementsToAddOrReplace(
    var activitiesAndSports: GetActivitiesAndSportsCenter = GetActivitiesAndSportsCenter(),
    val filterExerciseControl: FilterExerciseControl = FilterExerciseControl(),
    val elementsSelectedToAddOrReplace: ElementsSelectedToAddOrReplace = ElementsSelectedToAddOrReplace(),
    var exerciseList: List<com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem> = emptyList()
)
