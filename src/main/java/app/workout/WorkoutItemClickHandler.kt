/*
 * Routes a clicked program item to one of two callbacks: workout entries go to onClickInWorkout
 * already cast to that subtype, and every other item goes to onClickEvent.
 */
package app.workout

import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram

class WorkoutItemClickHandler(
    val onClickEvent: (WorkoutItemInProgram) -> Unit,
    val onClickInWorkout: (WorkoutItemInProgram.WorkoutInProgram) -> Unit
) : (WorkoutItemInProgram) -> Unit {
    override fun invoke(event: WorkoutItemInProgram) {
        if (event !is WorkoutItemInProgram.WorkoutInProgram) {
            onClickEvent(event)
        } else {
            onClickInWorkout(event)
        }
    }

}
