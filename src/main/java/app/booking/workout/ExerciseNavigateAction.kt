package app.booking.workout

import androidx.navigation.NavHostController
import com.zalnerix.common.entities.api.BasicValue

/**
 * Opens an exercise's history within the self-assigned graph. Invoked with (idExercise, title);
 * both travel wrapped in BasicValue, as showHistoricalExerciseRoute expects.
 */
class ExerciseNavigateAction(private val navController: NavHostController) : (String, String) -> Unit {
    override fun invoke(idExercise: String, titleExercise: String) {
        navController.navigate(
            SelfAssignedRoutes.showHistoricalExerciseRoute.fillRoute(
                BasicValue(idExercise),
                BasicValue(titleExercise)
            )
        )
    }
}
