package app.workout.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.workout.ExerciseForDetailExerciseScreen
import app.booking.workout.toExerciseDetail
import app.ui.ToolbarConfig
import app.ui.TopBar
import app.workout.coroutines2.PreviewSelfAssignedWorkoutViewModel
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Preview of a self-assigned workout template: its name and exercises, loaded by
 * PreviewSelfAssignedWorkoutViewModel. Tapping an exercise hands it on with the template id.
 */
@Composable
fun SelfAssignedWorkoutScreen(
    onBack: () -> Unit,
    idWorkout: String,
    idProgram: String?,
    selectedAsMyWorkout: Boolean,
    fromActiveProgram: Boolean,
    onIdSelected: (String) -> Unit,
    onExerciseSelected: (ExerciseForDetailExerciseScreen, String) -> Unit,
    viewModel: PreviewSelfAssignedWorkoutViewModel = koinViewModel(
        key = idWorkout,
        parameters = { parametersOf(selectedAsMyWorkout, idWorkout) }
    ),
) {
    val state by viewModel.uiStateFlow.collectAsState()
    Column(Modifier.fillMaxSize()) {
        TopBar(ToolbarConfig(titleText = state.data?.name.orEmpty(), isBack = true, onClickBack = onBack))
        when {
            state.loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            state.errorRequestWorkoutData -> Text(
                stringResource(R.string.txt_generic_error_message),
                Modifier.padding(16.dp)
            )
            else -> LazyColumn(Modifier.fillMaxSize()) {
                items(state.data?.details.orEmpty().filterIsInstance<WorkoutExerciseItem>()) { exercise ->
                    Text(
                        exercise.title ?: exercise.name.orEmpty(),
                        Modifier
                            .fillMaxWidth()
                            .clickable { onExerciseSelected(exercise.toExerciseDetail(), idWorkout) }
                            .padding(16.dp)
                    )
                }
            }
        }
    }
}
