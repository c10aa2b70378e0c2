/*
 * Shows a self-assigned workout template whose ids and flags come from the "workoutTemplateData"
 * argument. Exercise taps navigate to the detail exercise route, passing the converted exercise
 * item and the workout id.
 */
package app.booking.workout

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.workout.ui.PreviewSelfAssignedWorkoutData
import app.workout.ui.SelfAssignedWorkoutScreen
import app.utils.getParcelableCompat

class WorkoutTemplateRoute(
    private val onIdSelected: (String) -> Unit,
    private val navController: NavHostController,
    private val closeActivity: () -> Unit
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // If the argument is missing, the screen still renders, with an empty workout id, a null
        // program id and both flags false.
        val workoutTemplateData = navBackStackEntry.arguments?.getParcelableCompat("workoutTemplateData", PreviewSelfAssignedWorkoutData::class.java)
        // Back goes through ConditionalCloseAction, built from the nav controller and
        // closeActivity. The selected id is passed to onIdSelected unchanged.
        SelfAssignedWorkoutScreen(
            onBack = ConditionalCloseAction(navController, closeActivity),
            idWorkout = workoutTemplateData?.workoutTemplateId ?: "",
            idProgram = workoutTemplateData?.programTemplateId,
            selectedAsMyWorkout = workoutTemplateData?.workoutIsFavorite ?: false,
            fromActiveProgram = workoutTemplateData?.isMyWorkout ?: false,
            onIdSelected = onIdSelected,
            onExerciseSelected = {
                exercise, workoutId ->
                navController.navigate(
                    SelfAssignedRoutes.showDetailExerciseRoute.fillRoute(
                        exercise.toWorkoutExerciseItem(),
                        workoutId
                    )
                )
            }
        )
    }
}
