/*
 * Shows one exercise of the bank: a white top bar titled by the exercise, its muscle group and
 * description when present, and an add button at the bottom when showAddButton is set. The button
 * hands the same ExerciseBankItem to onExerciseSelected, and the back arrow calls onBack.
 */
package app.workout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.ToolbarConfig
import app.ui.showTopBar
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem

/**
 * One exercise of the bank: its muscle group and description, and (when [showAddButton]) the
 * button that picks it.
 */
@Composable
fun ExerciseDetailContent(
    onBack: () -> Unit,
    exerciseBankItem: ExerciseBankItem,
    showAddButton: Boolean,
    onExerciseSelected: (ExerciseBankItem) -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        showTopBar(ToolbarConfig(exerciseBankItem.title, isBack = true, onClickBack = onBack, backgroundColor = colorResource(R.color.white)))
        // Weight 1 lets the details take the space above the button, which keeps the button at the
        // bottom.
        Column(Modifier.weight(1f).padding(16.dp)) {
            // The label and value appear only for a non-null muscle group; an empty string still
            // shows the label above an empty line.
            exerciseBankItem.muscleGroup?.let {
                Text(stringResource(R.string.txt_muscle_group), style = TextAndPhotoHelpers.bold16())
                Text(it, Modifier.padding(bottom = 16.dp))
            }
            // The same rule applies to the description: null hides both the label and the text.
            exerciseBankItem.description?.let {
                Text(stringResource(R.string.txt_description), style = TextAndPhotoHelpers.bold16())
                Text(it)
            }
        }
        // With showAddButton false the screen is view-only, and onExerciseSelected is never called
        // from it.
        if (showAddButton) {
            Button(onClick = { onExerciseSelected(exerciseBankItem) }, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Text(stringResource(R.string.txt_btn_add))
            }
        }
    }
}
