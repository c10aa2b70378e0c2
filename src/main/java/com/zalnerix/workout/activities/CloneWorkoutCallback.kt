/*
 * Starts a clone from a workout block: the source block becomes an exercise item, which is stored
 * with the super serie as the activity's selection before the replace screen is launched with the
 * whole clone pair.
 */
package com.zalnerix.workout.activities

import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.toWorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

class CloneWorkoutCallback(private val activity: CreateWorkoutActivity) :
    Function2<Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>, WorkoutSuperSerieItem?, Unit> {
    override fun invoke(
        cloneData: Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>,
        superSerie: WorkoutSuperSerieItem?,
    ) {
        val exerciseItem = cloneData.first.toWorkoutExerciseItem()
        activity.apply {
            selectedExercise = exerciseItem
            selectedSuperSerie = superSerie
            replaceExerciseLauncher2.launch(cloneData)
        }
    }
}
