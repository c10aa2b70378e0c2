/*
 * Emits one row for each exercise of a super-series workout item, each followed by a separator.
 * Each row gets a thumbnail, a title and a subtitle computed by AppHelpers.F from the exercise and
 * the regional settings. Each row also gets two handlers built for that exercise: SuperSerieClick
 * for taps and ExerciseSelectAction for the menu. Whether superSerie is non-null sets both the
 * super-series and muscle-group flags and decides which click callback fires.
 */
package app.workout.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.fragment.app.AppHelpers
import app.workout.blockoptions.MenuOption
import app.workout.coroutines2.MultipleActionRequest
import app.ui.drawSeparator
import app.ui.exerciseItem
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

private class SuperSerieExercisesComposable(
    private val item: WorkoutItem,
    private val settings: RegionalConfigurationDataSettings,
    private val superSerie: MultipleActionRequest?,
    private val paddingDp: Long,
    private val onExerciseClick: (WorkoutExerciseItem, WorkoutSuperSerieItem) -> Unit,
    private val onItemClick: (WorkoutItem) -> Unit,
    private val onExerciseSelect: (MenuOption) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The cast throws unless item is a WorkoutSuperSerieItem.
        val superSerieItem = item as WorkoutSuperSerieItem
        // Rows follow list order, and an empty list emits nothing. A missing thumbnail falls back
        // to a fixed placeholder URL, and the menu and registration controls are off for every
        // row.
        superSerieItem.exercises.forEach { exercise ->
            exerciseItem(
                paddingEnd = paddingDp,
                imageThumbnail = exercise.imageThumbnail
                    ?: "https://cdn.example/tasks/no-photo.jpg",
                title = exercise.title.orEmpty(),
                subtitle = AppHelpers.F(exercise, settings),
                isSuperSerie = superSerie != null,
                hasMuscleGroup = superSerie != null,
                isShowMenu = false,
                showRegistration = false,
                exerciseState = exercise.state,
                idWorkoutPlatformIcon = exercise.idWorkoutPlatform.resourceImage?.let {
                    // The painter is loaded only when the platform has a resource image; otherwise
                    // the icon is null.
                    painterResource(it)
                },
                onClick = SuperSerieClick(
                    superSerie = superSerie,
                    onSuperSerieClick = onExerciseClick,
                    exercise = exercise,
                    workoutItem = item,
                    onItemClick = onItemClick
                ),
                onClickMenu = ExerciseSelectAction(
                    onSelect = onExerciseSelect,
                    item = item,
                    exercise = exercise
                )
            )
            // A separator follows every row, including the last.
            drawSeparator()
        }
    }
}
