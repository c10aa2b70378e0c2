/*
 * Handles a clone request by turning the block detail into the activity's pending exercise and
 * recording the parent super serie. It then hands the whole pair to replaceExerciseLauncher.
 */
package com.zalnerix.workout.activities

import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.toWorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

class SeeWorkoutCloneHandler(private val activity: SeeWorkoutActivity) :
    (Pair<WorkoutBlockDetail, *>, WorkoutSuperSerieItem?) -> Unit {
    override fun invoke(
        cloneData: Pair<WorkoutBlockDetail, *>,
        parentSuperSerie: WorkoutSuperSerieItem?,
    ) {
        // Both pending fields are set before launching. The pair's untyped second element is
        // passed on unchanged.
        activity.pendingExercise = cloneData.first.toWorkoutExerciseItem()
        activity.pendingSuperSerie = parentSuperSerie
        activity.replaceExerciseLauncher.launch(cloneData)
    }
}
