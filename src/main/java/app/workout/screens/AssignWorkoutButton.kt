/*
 * Renders the assign action for a workout, and only when data is non-null, showButton is true and
 * isASSProgram is false. With reassign true it shows two buttons: options and reassign. Otherwise
 * it shows a single assign button. onClick drives the assign or reassign action. The sheet state,
 * the selection state and the coroutine scope go only to OptionsClick, which builds the handler
 * for the options button.
 */
package app.workout.screens

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData

import com.Zaltalin.TgApp.R

import app.helpers.TextActionButton
import app.ui.DualButtons
import app.workout.menu.BlockOptionsMenu

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is required because ModalBottomSheetState is an experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AssignWorkoutButton(
    data: WorkoutUiData?,
    showButton: Boolean,
    isASSProgram: Boolean,
    reassign: Boolean,
    foregroundColor: Color,
    containerColor: Color,
    onClick: () -> Unit,
    coroutineScope: CoroutineScope,
    resetItemSelected: MutableState<BlockOptionsMenu?>,
    sheetState: ModalBottomSheetState
) {
    // A null data or a false showButton renders nothing at all, so callers need no separate null
    // check.
    if (data != null && showButton) {
        // When isASSProgram is true, this composable emits no button in either reassign state.
        if (!isASSProgram) {
            // reassign picks the layout. True gives options plus reassign; false gives one assign
            // button.
            when (reassign) {
                true -> {
                    // Only the second (reassign) button receives foregroundColor and
                    // containerColor. The options button relies on DualButtons for its own
                    // styling.
                    DualButtons(
                        modifier = Modifier.fillMaxWidth(),
                        textButton1 = stringResource(
                            id = R.string.txt_options
                        ),
                        onClickButton1 = OptionsClick(
                            sheetState = sheetState,
                            resetItemSelected = resetItemSelected,
                            coroutineScope = coroutineScope
                        ),
                        textButton2 = stringResource(
                            id = R.string.btn_txt_reassign
                        ),
                        onClickButton2 = onClick,
                        colorTextSecondButton = foregroundColor,
                        colorBackgroundSecondButton = containerColor
                    )
                }

                false -> {
                    // The single button is always enabled, and it runs the same onClick that the
                    // reassign button uses.
                    TextActionButton(
                        text = if (isASSProgram) stringResource(
                            id = R.string.btn_txt_assign_program
                        ) else stringResource(
                            id = R.string.btn_txt_assign_workout
                        ),
                        textColor = foregroundColor,
                        buttonColor = containerColor,
                        onClick = onClick,
                        enabled = true
                    )
                }
            }
        }
    }
}
