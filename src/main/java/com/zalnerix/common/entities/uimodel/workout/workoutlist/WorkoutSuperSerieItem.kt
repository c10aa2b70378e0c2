package com.zalnerix.common.entities.uimodel.workout.workoutlist

import kotlinx.parcelize.Parcelize

/**
 * A super-series: exercises done back to back, numberOfSeries times, with restTime between
 * rounds.
 */
@Parcelize
data class WorkoutSuperSerieItem(
    override val id: String? = null,
    override val order: Int = 0,
    override val name: String? = null,
    override val type: WorkoutItemType = WorkoutItemType.SUPERSERIES,
    val numberOfSeries: Int = 0,
    val restTime: Int = 0,
    var exercises: List<WorkoutExerciseItem> = emptyList()
) : WorkoutItem()
