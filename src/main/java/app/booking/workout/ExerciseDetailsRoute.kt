/*
 * Renders one exercise-bank item read from the back-stack entry's "exerciseToDetails" argument,
 * which is the name ExerciseRoutes.exerciseDetailsRoute declares. Back pops this destination and
 * calls onClose only when the pop fails. Choosing the exercise reports it to onExercisesSelected
 * as a one-item list.
 */
package app.booking.workout

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.workout.ui.ExerciseDetailContent
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import livedata.SportType
import app.utils.getParcelableCompat

class ExerciseDetailsRoute(
    private val navController: NavHostController,
    private val exerciseBankState: SportType?,
    private val onExercisesSelected: (List<ExerciseBankItem>?) -> Unit,
    private val onClose: () -> Unit
) {
    @Composable
    operator fun invoke(navBackStackEntry : NavBackStackEntry) {
        // getParcelableCompat gives null when the argument is absent, which sends control to the
        // elvis branch below.
        val exerciseBankItem =
            navBackStackEntry.arguments?.getParcelableCompat("exerciseToDetails", ExerciseBankItem::class.java)
        exerciseBankItem?.let { exercise ->
            val onClickBack: () -> Unit = {
                if (!navController.popBackStack()) {
                    onClose.invoke()
                }
            }
            // The add button appears only when a SportType state was supplied. A null state gives
            // a view-only screen.
            ExerciseDetailContent(
                onBack = onClickBack,
                exerciseBankItem = exercise,
                showAddButton = exerciseBankState != null,
                onExerciseSelected = { exercise ->
                    onExercisesSelected.invoke(listOf(exercise))
                },
            )
        } ?: navController.popBackStack() // no exercise to show: leave this destination
    }
}
