/*
 * Callback that only finishes the create workout activity when invoked.
 */
package com.zalnerix.workout.activities

class CreateWorkoutFinishAction(
    private val activity: CreateWorkoutActivity
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
