/*
 * Callback that only finishes the workout reorder activity when invoked.
 */
package com.zalnerix.workout.activities

class ReorderableWorkoutFinishAction(
    private val activity: ReorderableWorkoutActivity
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
