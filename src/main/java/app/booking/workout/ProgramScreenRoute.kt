/*
 * A composable route entry that renders WorkoutScreen with the view model and callbacks given to
 * the constructor. Each click goes either to a navigation call on the shared controller or to a
 * launcher built from the context.
 */
package app.booking.workout

import android.content.Context
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.workout.coroutines2.SelfAssignedWorkoutListViewModel
import app.workout.ui.WorkoutScreen
import androidx.compose.runtime.Composable

class ProgramScreenRoute(
    private val closeActivity: () -> Unit,
    private val openFilterBy: () -> Unit,
    private val programViewModel: SelfAssignedWorkoutListViewModel,
    private val context: Context,
    private val navController: NavHostController
) {

    /**
     * All inputs come from the constructor, so the back stack entry passed in does not change what
     * is shown.
     */
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // RoutineStarter and WorkoutTemplateSaver are built anew each time this runs. A program
        // click fills the self-assigned program template route positionally with the template id
        // and the two Boolean flags, in that order.
        WorkoutScreen(
            closeActivity = closeActivity,
            openFilterBy = openFilterBy,
            viewModel = programViewModel,
            onClickRoutine = RoutineStarter(context),
            onClickWorkout = WorkoutTemplateSaver(navController),
            onClickProgram = { programTemplateId: String, clonedWorkoutId: Boolean, clonedWorkoutSessionId: Boolean ->
                navController.navigate(
                    SelfAssignedRoutes.selfAssignedProgramTemplateRoute.fillRoute(
                        programTemplateId,
                        clonedWorkoutId,
                        clonedWorkoutSessionId
                    )
                )
            },
        )
    }

}
