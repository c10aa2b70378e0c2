/*
 * Callable that converts a workout item to its program-details form. It then navigates to the
 * self-assigned program detail exercise route, passing the converted item first and the program id
 * second.
 */
package app.booking.workout

import androidx.navigation.NavHostController
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram
import com.zalnerix.common.entities.api.workout.programs.toProgramDetailsItemDto

class NavigateToProgramDetails(
    private val navController: NavHostController
): (WorkoutItemInProgram, String) -> Unit {
    override fun invoke(
        event: WorkoutItemInProgram,
        idProgram: String
    ) {
        navController.navigate(
            route = SelfAssignedRoutes.showProgramDetailExerciseRoute.fillRoute(
                event.toProgramDetailsItemDto(), idProgram
            )
        )
    }
}
