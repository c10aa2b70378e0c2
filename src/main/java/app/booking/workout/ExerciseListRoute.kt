/*
 * Shows the exercise bank and wires up its callbacks. Tapping a single item navigates to the
 * details destination with that item as its argument. Back and multi-selection go straight to the
 * owner's callbacks.
 */
package app.booking.workout

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.workout.ui.ExerciseBankScreen
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import livedata.SportType

class ExerciseListRoute(
    private val onBack: () -> Unit,
    private val exerciseBankState: SportType?,
    private val onItemsSelected: (List<ExerciseBankItem>?) -> Unit,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(navBackStackEntry : NavBackStackEntry) {
        // The details route is filled from the tapped ExerciseBankItem, and ExerciseDetailsRoute
        // later reads it back.
        ExerciseBankScreen(
            onBack = onBack,
            state = exerciseBankState,
            onItemSelected = {
                navController.navigate(
                    route = ExerciseRoutes.exerciseDetailsRoute.fillRoute(it)
                ) },
            onItemsSelected = onItemsSelected
        )
    }
}
