package workoutui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.booking.workout.ExerciseDetailsRoute
import app.booking.workout.ExerciseListRoute
import app.booking.workout.ExerciseRoutes
import app.navigation3.composable
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import livedata.SportType

/**
 * AddOrReplaceWorkoutExercisesActivity's graph: the exercise bank and an exercise's details.
 * Without [typeWorkout] exercises are added (several, picked in the list); with it one exercise of
 * that kind replaces another (picked in the list or from its details). The picked ones go to
 * [onExercisesSelected]; leaving the bank calls [onFinish].
 */
@Composable
fun NavHostController.addExerciseBankGraph(
    onFinish: () -> Unit,
    typeWorkout: SportType?,
    onExercisesSelected: (List<ExerciseBankItem>) -> Unit,
) {
    val navController = this
    val onPicked: (List<ExerciseBankItem>?) -> Unit = { onExercisesSelected(it.orEmpty()) }
    NavHost(navController = navController, startDestination = ExerciseRoutes.exerciseListRoute.routePattern) {
        composable(ExerciseRoutes.exerciseListRoute) {
            ExerciseListRoute(onFinish, typeWorkout, onPicked, navController)(it)
        }
        composable(ExerciseRoutes.exerciseDetailsRoute) {
            ExerciseDetailsRoute(navController, typeWorkout, onPicked, onFinish)(it)
        }
    }
}
