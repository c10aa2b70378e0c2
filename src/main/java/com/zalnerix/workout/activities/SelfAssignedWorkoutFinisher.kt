/*
 * Closes the self-assigned workout list without setting a result.
 */
package com.zalnerix.workout.activities

class SelfAssignedWorkoutFinisher(private val activity: SelfAssignedWorkoutListActivity) :
    () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
