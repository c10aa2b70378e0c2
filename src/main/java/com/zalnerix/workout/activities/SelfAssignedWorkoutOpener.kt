/*
 * Opens SeeWorkoutActivity for an assigned workout, passing its id and the WORKOUT_ASSIGNED
 * destination id. It works from any Activity and starts the screen without waiting for a result.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutDestination

class SelfAssignedWorkoutOpener(private val activity: android.app.Activity) :
    (String) -> Unit {
    override fun invoke(workoutAssignedId: String) {
        activity.startActivity(Intent(activity, SeeWorkoutActivity::class.java).apply {
            putExtra("workoutId", workoutAssignedId)
            putExtra("destination", WorkoutDestination.WORKOUT_ASSIGNED.id)
        })
    }
}
