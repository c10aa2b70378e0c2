/*
 * Builds the options header for one exercise of a workout as a DualButton. Its first click goes to
 * a SeriesFormAction built from the view model, scope, form state, selected menu and sheet, and
 * its second click goes to a SeriesSelectHandler. The three flags choose the labels, visibility
 * and enablement, and the workout and exercise ids pass through as parentId and childId.
 */
package app.workout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.DualButton
import app.workout.coroutines2.DetailExerciseEditableViewModel
import app.workout.utils.BlockOptionsMenu
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
fun OptionsMenuContent(
    isValidateMode: Boolean,
    isEditable: Boolean,
    isSaved: Boolean,
    workoutId: Long,
    exerciseId: Long,
    seriesState: DetailExerciseEditableViewModel,
    coroutineScope: CoroutineScope,
    seriesFormState: State<DetailExerciseEditableViewModel.DetailExercisedWorkoutTemplateUiState>,
    selectedState: MutableState<BlockOptionsMenu?>,
    sheetState: ModalBottomSheetState,
    onExerciseSelected: (WorkoutExerciseItem) -> Unit,
) {
    // isSaved drives both editable and whether the second action shows. The second label reads
    // validate outside validate mode and add series inside it. The first button is disabled only
    // when validate mode and editable are both true: true and true gives false, while true and
    // false gives true.
    DualButton(
        modifier = Modifier.fillMaxWidth(),
        title = stringResource(R.string.txt_options),
        editable = isSaved,
        firstIconRes = null,
        onCallbackClickFirst = SeriesFormAction(
            seriesState,
            coroutineScope,
            seriesFormState,
            selectedState,
            sheetState,
        ),
        secondButtonText = if (!isValidateMode)
            stringResource(R.string.btn_txt_validate_label)
        else
            stringResource(R.string.btn_txt_add_series),
        secondIconRes = null,
        isSecondActionVisible = isSaved,
        parentId = workoutId,
        childId = exerciseId,
        onCallbackClickSecond = SeriesSelectHandler(isValidateMode, seriesState, onExerciseSelected),
        isFirstEnabled = !isValidateMode || !isEditable,
    )
}
