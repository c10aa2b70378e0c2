/*
 * Lists exercises of a workout under a heading that names the selected exercise. Tapping any
 * listed exercise hands it to onCloneLoadSuccess, and the back arrow calls onBackClick; the screen
 * keeps no state and copies nothing itself.
 */
package app.workout.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.ToolbarConfig
import app.ui.TopBar
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

/**
 * Clone loads: the workout's other exercises; the one tapped, which is to take the selected
 * exercise's series, goes back through onCloneLoadSuccess.
 */
@Composable
fun CloneExerciseScreen(
    workoutExerciseSelected: WorkoutExerciseItem,
    exerciseList: List<WorkoutExerciseItem>,
    onBackClick: () -> Unit,
    onCloneLoadSuccess: (WorkoutExerciseItem) -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        TopBar(
            ToolbarConfig(
                titleText = stringResource(R.string.txt_option_clone_load),
                isBack = true,
                onClickBack = onBackClick,
            )
        )
        // The selected exercise's name fills the string's format argument; a null name gives an
        // empty one.
        Text(
            text = stringResource(R.string.txt_clone_load_into, workoutExerciseSelected.name.orEmpty()),
            modifier = Modifier.padding(16.dp),
        )
        // Every entry in exerciseList is listed in the given order. Nothing here removes the
        // selected exercise, so the caller's list decides whether it appears.
        exerciseList.forEach { exercise ->
            Text(
                text = exercise.name.orEmpty(),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The tap area is the full row width, because clickable comes after
                        // fillMaxWidth and before the padding.
                        onCloneLoadSuccess(exercise)
                    }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
    }
}
