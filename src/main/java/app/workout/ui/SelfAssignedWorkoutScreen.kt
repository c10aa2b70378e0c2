/*
 * A preview screen for a workout template whose view model comes from Koin, keyed by idWorkout so
 * that each workout keeps its own instance, and is built from selectedAsMyWorkout and idWorkout.
 * SelfAssignedWorkoutScreen collects uiStateFlow and draws a top bar, then a spinner, an error
 * text or the exercise list, and an assign button. When fromActiveProgram is set, it hands the
 * whole screen to MyWorkoutPreview instead. That preview also reads eventStateFlow, so a finished
 * delete closes the screen and a failed one shows a toast. Both layouts tell the caller the
 * assigned workout's id through the same effect.
 */
package app.workout.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import android.widget.Toast
import app.workout.edit.EditMyWorkoutDialog
import app.workout.screens.showMyWorkoutScreen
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
 * PreviewSelfAssignedWorkoutViewModel. Tapping an exercise hands it on with the template id;
 * assigning it hands on the assigned workout's id.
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
    // Each new state the view model emits recomposes the screen.
    val state by viewModel.uiStateFlow.collectAsState()
    // Assigned: the new workout opens.
    LaunchedEffect(state.successAssignedWorkout) {
        // The id is handed on only when the success flag is true and the id is non-null. The
        // effect restarts only when successAssignedWorkout changes, so recompositions with the
        // same flag do not repeat it.
        state.idAssignedWorkout?.takeIf { state.successAssignedWorkout }?.let(onIdSelected)
    }
    // One of the member's own workouts (the list's "my workouts"): its preview with edit and delete.
    if (fromActiveProgram) return MyWorkoutPreview(viewModel, idWorkout, onBack, onExerciseSelected)
    Column(Modifier.fillMaxSize()) {
        TopBar(ToolbarConfig(titleText = state.data?.name.orEmpty(), isBack = true, onClickBack = onBack))
        when {
            // The weight makes the spinner, and the list below, fill the height between the bar
            // and the button, which keeps the button at the bottom.
            state.loading -> Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            // A failed assignment shows the same error text as a failed load and hides the list.
            state.errorRequestWorkoutData || state.errorRequestAssignWorkout -> Text(
                stringResource(R.string.txt_generic_error_message),
                Modifier.padding(16.dp)
            )
            else -> LazyColumn(Modifier.weight(1f)) {
                // Only WorkoutExerciseItem entries from details are listed, and any other kind is
                // dropped. Each row shows its title, falls back to its name, and shows empty text
                // when both are null.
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
        // The button depends only on data and loading, so it stays enabled while an error text is
        // shown, as long as earlier data is still held.
        Button(
            onClick = viewModel::assignWorkout,
            enabled = state.data != null && !state.loading,
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        ) {
            Text(stringResource(R.string.btn_txt_assign_workout))
        }
    }
}

/** My workout: showMyWorkoutScreen, the edit dialog from its Edit option; deleted, it closes. */
@Composable
private fun MyWorkoutPreview(
    viewModel: PreviewSelfAssignedWorkoutViewModel,
    idWorkout: String,
    onBack: () -> Unit,
    onExerciseSelected: (ExerciseForDetailExerciseScreen, String) -> Unit,
) {
    // The two flows are separate: state fills the screen, and event drives the delete outcome.
    val state by viewModel.uiStateFlow.collectAsState()
    val event by viewModel.eventStateFlow.collectAsState()
    // This uses remember, not rememberSaveable, so an open edit dialog does not survive the
    // activity being recreated.
    var editing by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The effect is keyed on the whole event value, so it runs again each time a new event object
    // arrives.
    LaunchedEffect(event) {
        if (event.deleteMyWorkoutSuccess) onBack()
        if (event.deleteResponseError) {
            Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
            viewModel.closeDialog()
        }
    }
    // The screen's colours and regional settings come from the view model's settings. Its Assign
    // option uses the same assignWorkout as the other layout.
    showMyWorkoutScreen(
        onBackClick = onBack,
        backgroundColor = viewModel.settings.colors.primary(),
        textColor = viewModel.settings.colors.textOnPrimaryColor(),
        customWorkoutPhoto = state.data?.urlImage.orEmpty(),
        isEnabled = state.isFavorite,
        isFinished = state.data?.isFinished ?: false,
        settings = viewModel.settings.getRegionalConfiguration(),
        workout = state.data,
        onCheckedChange = viewModel::updateFavorite,
        onShowDetailExercise = { onExerciseSelected(it, idWorkout) },
        onDeleteMyWorkout = viewModel::deleteMyWorkout,
        onEditMyWorkout = { editing = true },
        isMyWorkout = true,
        onSelfAssignedClick = viewModel::assignWorkout,
    )
    // The local copy lets data be smart-cast to non-null, which the delegated state property does
    // not allow.
    val data = state.data
    // After a successful edit, the dialog closes and the view model reloads, so the preview shows
    // the new name and description.
    if (editing && data != null) {
        EditMyWorkoutDialog(
            onBackClick = { editing = false },
            workoutId = idWorkout,
            isEnabled = state.isFavorite,
            description = data.description,
            name = data.name,
            onSuccessChanges = {
                editing = false
                viewModel.reload()
            },
        )
    }
}
