/*
 * Wraps finishing an AddOrReplaceWorkoutExercisesActivity as a no-argument function.
 */
package com.zalnerix.workout.activities

class FinishActivityAction(private val activity: AddOrReplaceWorkoutExercisesActivity) :
    Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
