/*
 * Hosts a workout screen inside a modal bottom sheet, as a Scaffold whose bottom bar and body
 * receive the same coroutine scope, sheet state and selectedItem holder. The sheet content
 * branches on the runtime type of selectedItem.value. It offers either the workout's edit and
 * delete options or an exercise's detail option. Choosing an option hides the sheet in a coroutine
 * and forwards to the matching callback. A separate ConfirmDialog appears after a not-assigned
 * click in the body and closes when accepted.
 */
package app.workout.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.workout.ExerciseDetailUiModel
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import app.ui.dialog.ConfirmDialog
import kotlinx.coroutines.launch
import app.workout.options.BlockOptionsMenu
import com.zalnerix.workout.utils.SheetOption as ExerciseEvent
import com.zalnerix.workout.utils.WorkoutOptionsSheet

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun showMyWorkoutScreen(
    onBackClick: Function0<Unit>,
    backgroundColor: Color,
    textColor: Color,
    customWorkoutPhoto: String,
    isEnabled: Boolean,
    isAutoStart: Boolean = false,
    isFinished: Boolean,
    settings: RegionalConfigurationDataSettings,
    workout: WorkoutUiData? = null,
    isCompact: Boolean = true,
    onCheckedChange: Function1<Boolean, Unit>,
    onShowDetailExercise: Function1<ExerciseDetailUiModel, Unit>,
    onDeleteMyWorkout: Function0<Unit>,
    onEditMyWorkout: Function0<Unit>,
    isMyWorkout: Boolean = false,
    onSelfAssignedClick: Function0<Unit>
) {
    // Starts hidden and is remembered across recompositions; the same instance goes to the bottom
    // bar and body, so whatever opens the sheet and the hide calls below act on one sheet.
    val caidoSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Drives the ConfirmDialog below: set to true by onNotAssignedClick from the body and flipped
    // back when the dialog is accepted.
    var isAssignedChecked by remember { mutableStateOf(false) }
    // hide() is a suspend function, so the click handlers launch it in this composition-bound
    // scope rather than calling it directly.
    val coroutineScope = rememberCoroutineScope()
    // Starts as a plain BlockOptionsMenu, which matches neither subtype check below, so the sheet
    // renders only an empty Box until a MyWorkoutOptions or ExerciseOptions value is stored here.
    val selectedItem = remember { mutableStateOf(BlockOptionsMenu()) }

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier
                    .background(Color.White, RectangleShape)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                when (selectedItem.value) {
                    is BlockOptionsMenu.MyWorkoutOptions -> {
                        // Both entries map to true, so edit and delete are offered together for
                        // the workout.
                        WorkoutOptionsSheet(
                            mapOf(
                                ExerciseEvent.EDIT_MY_WORKOUT to true,
                                ExerciseEvent.DELETE_MY_WORKOUT to true
                            )
                        ) { option ->
                            coroutineScope.launch { caidoSheetState.hide() }
                            // The launch does not suspend this handler, so the callback runs at
                            // once while the sheet is still closing; any option other than edit or
                            // delete does nothing beyond hiding the sheet.
                            when (option) {
                                ExerciseEvent.EDIT_MY_WORKOUT -> onEditMyWorkout()
                                ExerciseEvent.DELETE_MY_WORKOUT -> onDeleteMyWorkout()
                                else -> {}
                            }
                        }
                    }
                    is BlockOptionsMenu.ExerciseOptions -> {
                        // Only the detail option is enabled for an exercise of a custom workout
                        val options = mutableMapOf<ExerciseEvent, Boolean>()
                        options[ExerciseEvent.SHOW_DETAILS] = true
                        options[ExerciseEvent.CLONE_LOAD_OTHER_EXERCISE] = false
                        options[ExerciseEvent.VALIDATE] = false
                        options[ExerciseEvent.CANCEL] = false
                        options[ExerciseEvent.REPLACE] = false
                        options[ExerciseEvent.DELETE] = false
                        WorkoutOptionsSheet(options) { option ->
                            coroutineScope.launch { caidoSheetState.hide() }
                            // Reads the holder again at click time and copies it to a local val so
                            // the is-check can smart cast it to reach exercise; a MutableState's
                            // value property cannot be smart cast itself.
                            val selected = selectedItem.value
                            if (option == ExerciseEvent.SHOW_DETAILS && selected is BlockOptionsMenu.ExerciseOptions) {
                                onShowDetailExercise(selected.exercise)
                            }
                        }
                    }
                    else -> {}
                }
            }
        },
        sheetState = caidoSheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetBackgroundColor = colorResource(R.color.white)
    ) {
        // The bar and body get the same state objects as the sheet content, and only the body gets
        // onNotAssignedClick, the one path that opens the dialog.
        Scaffold(
            bottomBar = {
                MyWorkoutBottomBar(
                    workout = workout,
                    isCompact = isCompact,
                    isMyWorkout = isMyWorkout,
                    isAutoStart = isAutoStart,
                    backgroundColor = backgroundColor,
                    textColor = textColor,
                    onSelfAssignedClick = onSelfAssignedClick,
                    coroutineScope = coroutineScope,
                    selectedItem = selectedItem,
                    sheetState = caidoSheetState
                )
            }
        ) { innerPadding ->
            MyWorkoutContent(
                innerPadding = innerPadding,
                isFinished = isFinished,
                workout = workout,
                onBackClick = onBackClick,
                backgroundColor = backgroundColor,
                customWorkoutPhoto = customWorkoutPhoto,
                isCompact = isCompact,
                isMyWorkout = isMyWorkout,
                isEnabled = isEnabled,
                onCheckedChange = onCheckedChange,
                onNotAssignedClick = { isAssignedChecked = true },
                settings = settings,
                coroutineScope = coroutineScope,
                selectedItem = selectedItem,
                sheetState = caidoSheetState,
                onShowDetailExercise = onShowDetailExercise
            )
        }
    }

    // Placed after the sheet layout rather than inside it. The dialog is shown only while the flag
    // is true, so the toggle on accept turns true into false and hides it; a later not-assigned
    // click sets it to true again.
    ConfirmDialog(
        show = isAssignedChecked,
        message = stringResource(R.string.txt_must_workout_assigned),
        buttonText = stringResource(R.string.txt_ok),
        color = backgroundColor,
        onAcceptDialog = {
            isAssignedChecked = !isAssignedChecked
        }
    )
}
