/*
 * Draws the body and the bottom bar of a workout preview with Compose. Both hold off while the
 * workout is null. Both open one modal sheet shared with the caller: they first put the options to
 * show into selectedItem, then launch the sheet's show in coroutineScope, so the sheet reads that
 * choice when it appears. Favourite changes and assigning are only reported through callbacks.
 */
package app.workout.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.workout.ExerciseDetailUiModel
import app.booking.workout.toExerciseDetail
import app.ui.ActionButton
import app.ui.DualButton
import app.ui.ToolbarConfig
import app.ui.TopBar
import app.workout.options.BlockOptionsMenu
import coil.compose.AsyncImage
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The preview's body: the workout's photo, name, favourite switch, description and exercises; an
 * exercise opens its options in the shared sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyWorkoutContent(
    innerPadding: PaddingValues,
    isFinished: Boolean,
    workout: WorkoutUiData?,
    onBackClick: () -> Unit,
    backgroundColor: Color,
    customWorkoutPhoto: String,
    isCompact: Boolean,
    isMyWorkout: Boolean,
    isEnabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onNotAssignedClick: () -> Unit,
    settings: RegionalConfigurationDataSettings,
    coroutineScope: CoroutineScope,
    selectedItem: MutableState<BlockOptionsMenu>,
    sheetState: ModalBottomSheetState,
    onShowDetailExercise: (ExerciseDetailUiModel) -> Unit,
) {
    // The caller's padding is applied before the list fills the space.
    LazyColumn(Modifier.padding(innerPadding).fillMaxSize()) {
        item { TopBar(ToolbarConfig(titleText = workout?.name.orEmpty(), isBack = true, onClickBack = onBackClick)) }
        // With no workout yet the list ends after the top bar, whose title is then empty.
        if (workout == null) return@LazyColumn
        // The photo shows only when its address is not blank, 160 dp high on a compact layout and
        // 204 dp otherwise, cropped to fill.
        if (customWorkoutPhoto.isNotBlank()) item {
            AsyncImage(customWorkoutPhoto, null, Modifier.fillMaxWidth().height(if (isCompact) 160.dp else 204.dp), contentScale = ContentScale.Crop)
        }
        item {
            Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                // The switch shows isEnabled and reports each toggle; when on, both its thumb and
                // track take backgroundColor.
                Switch(
                    checked = isEnabled,
                    onCheckedChange = onCheckedChange,
                    colors = SwitchDefaults.colors(checkedThumbColor = backgroundColor, checkedTrackColor = backgroundColor)
                )
                Text(stringResource(R.string.txt_favorite))
            }
        }
        // A blank description adds no row.
        if (workout.description.isNotBlank()) item { Text(workout.description, Modifier.padding(16.dp)) }
        // Only plain exercise items are listed, so super series and other kinds of details get no
        // row; an exercise's title is preferred to its name.
        items(workout.details.filterIsInstance<WorkoutExerciseItem>()) { exercise ->
            Text(
                exercise.title ?: exercise.name.orEmpty(),
                Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The choice is set before the sheet opens, so the sheet shows this
                        // exercise's options; show suspends, hence the launch.
                        selectedItem.value = BlockOptionsMenu.ExerciseOptions(exercise.toExerciseDetail())
                        coroutineScope.launch { sheetState.show() }
                    }
                    .padding(16.dp)
            )
        }
    }
}

/** My workout's options (edit, delete) beside assigning it; a template only assigns. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyWorkoutBottomBar(
    workout: WorkoutUiData?,
    isCompact: Boolean,
    isMyWorkout: Boolean,
    isAutoStart: Boolean,
    backgroundColor: Color,
    textColor: Color,
    onSelfAssignedClick: () -> Unit,
    coroutineScope: CoroutineScope,
    selectedItem: MutableState<BlockOptionsMenu>,
    sheetState: ModalBottomSheetState,
) {
    // No bar while the workout is null.
    if (workout == null) return
    // The member's own workout gets Options, which opens the shared sheet with its menu, beside
    // Assign; any other workout shows a single full-width Assign. Both Assign buttons call
    // onSelfAssignedClick.
    if (isMyWorkout) {
        DualButton(
            modifier = Modifier.fillMaxWidth(),
            leftText = stringResource(R.string.txt_options),
            onClickLeft = {
                selectedItem.value = BlockOptionsMenu.MyWorkoutOptions
                coroutineScope.launch { sheetState.show() }
            },
            rightText = stringResource(R.string.btn_txt_assign_workout),
            primaryColor = backgroundColor,
            secondaryColor = textColor,
            onClickRight = onSelfAssignedClick,
        )
    } else {
        ActionButton(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = stringResource(R.string.btn_txt_assign_workout),
            primaryColor = backgroundColor,
            secondaryColor = textColor,
            onClick = onSelfAssignedClick,
        )
    }
}
