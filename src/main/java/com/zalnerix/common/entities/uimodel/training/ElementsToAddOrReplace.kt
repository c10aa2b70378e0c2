package com.zalnerix.common.entities.uimodel.training

/**
 * Elements to add or replace.
 */
data class ElementsToAddOrReplace(
    val activitiesAndSports: List<Any> = emptyList(),
    val filterExerciseControl: FilterExerciseControl? = null,
    val elementsSelectedToAddOrReplace: ElementsSelectedToAddOrReplace? = null
)
