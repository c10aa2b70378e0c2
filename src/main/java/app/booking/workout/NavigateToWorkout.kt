/*
 * Callable that opens the self-assigned template screen for a program workout. It navigates with a
 * PreviewSelfAssignedWorkoutData argument built from the workout id and the program id.
 */
package app.booking.workout

import androidx.navigation.NavHostController
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram
import app.workout.ui.PreviewSelfAssignedWorkoutData

class NavigateToWorkout(
    private val navController: NavHostController
): (WorkoutItemInProgram.WorkoutInProgram, String) -> Unit{
    override fun invoke(workout: WorkoutItemInProgram.WorkoutInProgram, idProgram: String) {
         // isMyWorkout is always false here. WorkoutTemplateRoute reads this flag as
         // fromActiveProgram.
         navController.navigate(
            route = SelfAssignedRoutes.selfAssignedWorkoutTemplateRoute.fillRoute(
                PreviewSelfAssignedWorkoutData(
                    workoutTemplateId = workout.idWorkout,
                    programTemplateId = idProgram,
                    isMyWorkout = false
                )
            )
         )
    }
}
