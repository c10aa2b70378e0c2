package app.workout.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.workout.utils.CancellationReasonState
import com.zalnerix.workout.utils.ElementsToSheetModalOptions

/**
 * The bottom bar of a workout: the member's own workout offers its options and finishing it (a
 * selected item can be cancelled instead); a workout the member does not have yet is assigned.
 * Filled buttons are [primaryColor] with [secondaryColor] (text on primary) labels; the outlined
 * Options button, on the bar's white, takes [primaryColor] for its label.
 */
@Composable
fun WorkoutActionsBar(
    isReadQrEnabled: Boolean,
    isWorkoutEditable: Boolean,
    isSelectionEnabled: Boolean,
    primaryColor: Color,
    secondaryColor: Color,
    selectedItem: WorkoutItem?,
    items: List<WorkoutItem>,
    superSerieLabel: String,
    onOpenOptions: (ElementsToSheetModalOptions) -> Unit,
    onCancelItem: (CancellationReasonState) -> Unit,
    onAssignWorkout: () -> Unit,
    onFinishWorkout: () -> Unit,
) {
    val buttonColors = ButtonDefaults.buttonColors(backgroundColor = primaryColor, contentColor = secondaryColor)
    Row(Modifier.fillMaxWidth().padding(16.dp)) {
        when {
            !isWorkoutEditable -> Button(onClick = onAssignWorkout, colors = buttonColors, modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.btn_txt_assign_workout))
            }
            selectedItem != null && isSelectionEnabled -> Button(
                onClick = { onCancelItem(CancellationReasonState(selectedItem)) },
                colors = buttonColors,
                modifier = Modifier.weight(1f)
            ) {
                Text(stringResource(R.string.btn_txt_cancel))
            }
            else -> {
                OutlinedButton(
                    onClick = { onOpenOptions(ElementsToSheetModalOptions.WorkoutOptionMenu) },
                    modifier = Modifier.weight(1f).padding(end = 8.dp)
                ) {
                    Text(stringResource(R.string.txt_options), color = primaryColor)
                }
                Button(
                    onClick = onFinishWorkout,
                    enabled = items.isNotEmpty(),
                    colors = buttonColors,
                    modifier = Modifier.weight(1f)
                ) {
                    Text(stringResource(R.string.txt_finish))
                }
            }
        }
    }
}
