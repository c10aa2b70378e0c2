/*
 * Builds the lazy-list rows of a workout screen as an extension on LazyListScope, so the caller
 * places them inside its own LazyColumn. The first item holds the top bar, the machine buttons,
 * and then either the header image with its toggle or a plain title. Each workout item then gets
 * one lazy item, and a super serie is drawn together with its exercises in a single Column. Every
 * row goes through ItemRow, which picks its background from selection and band state and shows the
 * menu button only when not read-only. Selection is read from multipleActionRequest on each
 * composition, so rows recolour whenever the caller passes a new request.
 */
package app.workout.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.header.WorkoutHeader
import app.timer.ToggleRow
import app.timer.ToggleRowData
import app.ui.ToolbarConfig
import app.ui.TopBar
import app.workout.coroutines2.MultipleActionRequest
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import images.NetworkImage
import theme.bodyTextStyle
import theme.titleTextStyle

/**
 * The rows of a workout: its top bar and header, then each block, exercise and super serie (with
 * its exercises). A tap on an exercise shows it, a long press selects an item, the menu button
 * opens the item's options (not while read-only).
 */
fun LazyListScope.workoutListItems(
    color: Color,
    settings: RegionalConfigurationDataSettings,
    multipleActionRequest: MultipleActionRequest?,
    header: WorkoutHeader?,
    toolbarText: String,
    workoutName: String?,
    title: String?,
    workoutItems: List<WorkoutItem>,
    onBackPressed: () -> Unit,
    onClickSync: () -> Unit,
    onClickReadQR: () -> Unit,
    onToggleChanged: ((Boolean) -> Unit)?,
    onClickElementToSheetMenu: (ElementsToSheetModalOptions) -> Unit,
    onClickEditWorkoutItem: (WorkoutItem) -> Unit,
    onClickSelectItem: (WorkoutItem) -> Unit,
    openShowExercise: (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit,
    canSyncDevice: Boolean,
    canReadByQR: Boolean,
    isReadOnly: Boolean,
    isToggleChecked: Boolean,
) {
    item {
        TopBar(ToolbarConfig(titleText = toolbarText, isBack = true, onClickBack = onBackPressed, colorComponent = color))
        // The gym machines: log in on one by its QR, bring the series they logged.
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            // Each button appears only when its flag is set; with both flags false the row is
            // empty but still keeps its horizontal padding.
            if (canReadByQR) TextButton(onClick = onClickReadQR) { Text(stringResource(R.string.txt_read_qr_machine), color = color) }
            if (canSyncDevice) TextButton(onClick = onClickSync) { Text(stringResource(R.string.txt_sync_machine), color = color) }
        }
        // With a header, the image and toggle row take the place of the plain title; without one,
        // only the title text is shown.
        if (header != null) {
            val image = header.imageUrl
            // The image source is the header's image URL, or workoutName when that URL is null or
            // blank.
            NetworkImage(
                Modifier.fillMaxWidth().height(204.dp),
                if (image.isNullOrBlank()) workoutName else image,
                5,
                ContentScale.Crop,
                contentDescription = ""
            )
            // The toggle is locked while read-only and while a multiple-item action is in
            // progress, but it still shows isToggleChecked.
            ToggleRow(
                data = ToggleRowData(header.name, header.description, 2),
                enabled = !isReadOnly && multipleActionRequest == null,
                checked = isToggleChecked,
                onCheckedChange = onToggleChanged,
                color = color
            )
        } else {
            // Falls back to the toolbar text when title is null, so the heading is never missing.
            Text(title ?: toolbarText, Modifier.fillMaxWidth().padding(16.dp, 32.dp, 16.dp, 0.dp), style = titleTextStyle())
        }
    }
    // One lazy item per top-level entry; nested super serie exercises are not separate lazy items,
    // so they scroll and recompose with their parent. A row counts as selected only when a request
    // exists, its items are non-null and they contain this exact item; with no request every row
    // is unselected. Exercises open on tap in every mode, while blocks open for editing only when
    // not read-only.
    items(workoutItems) { item ->
        when (item) {
            is WorkoutBlockItem -> ItemRow(
                name = item.name.orEmpty(),
                state = null,
                isBand = true,
                isSelected = multipleActionRequest?.items?.contains(item) == true,
                isReadOnly = isReadOnly,
                onClick = { if (!isReadOnly) onClickEditWorkoutItem(item) },
                onLongClick = { onClickSelectItem(item) },
                onMenu = { onClickElementToSheetMenu(ElementsToSheetModalOptions.BlockOptionMenu(item)) }
            )
            is WorkoutExerciseItem -> ItemRow(
                name = item.title ?: item.name.orEmpty(),
                state = item.state,
                isBand = false,
                isSelected = multipleActionRequest?.items?.contains(item) == true,
                isReadOnly = isReadOnly,
                onClick = { openShowExercise(item, null) },
                onLongClick = { onClickSelectItem(item) },
                onMenu = { onClickElementToSheetMenu(ElementsToSheetModalOptions.ExerciseOptionMenu(item)) }
            )
            is WorkoutSuperSerieItem -> Column {
                // The super serie's own row is drawn as a band, like a block; a tap edits it only
                // when not read-only, while a long press selects it in any mode.
                ItemRow(
                    name = item.name.orEmpty(),
                    state = null,
                    isBand = true,
                    isSelected = multipleActionRequest?.items?.contains(item) == true,
                    isReadOnly = isReadOnly,
                    onClick = { if (!isReadOnly) onClickEditWorkoutItem(item) },
                    onLongClick = { onClickSelectItem(item) },
                    onMenu = { onClickElementToSheetMenu(ElementsToSheetModalOptions.SuperSerieOptionMenu(item)) }
                )
                // Each nested exercise is checked for selection on its own. Both its tap and its
                // menu pass the enclosing super serie along with the exercise, unlike top-level
                // exercises, which open with null.
                item.exercises.forEach { exercise ->
                    ItemRow(
                        name = exercise.title ?: exercise.name.orEmpty(),
                        state = exercise.state,
                        isBand = false,
                        isSelected = multipleActionRequest?.items?.contains(exercise) == true,
                        isReadOnly = isReadOnly,
                        onClick = { openShowExercise(exercise, item) },
                        onLongClick = { onClickSelectItem(exercise) },
                        onMenu = {
                            onClickElementToSheetMenu(ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu(exercise, item))
                        }
                    )
                }
            }
        }
        // The divider follows each top-level entry, so a super serie and all of its exercises sit
        // above a single divider.
        Divider()
    }
}

/**
 * Draws one row with a name, an optional state line and a menu button. The background takes the
 * selection colour first, then the band colour for blocks and super series, then white, so a
 * selected band shows as selected. The whole row takes both tap and long press, while the menu
 * button handles its own tap.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ItemRow(
    name: String,
    state: StateExercise?,
    isBand: Boolean,
    isReadOnly: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onMenu: () -> Unit,
    isSelected: Boolean = false,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .background(if (isSelected) Color(0xFFCFE0FF) else if (isBand) Color(0xFFEEEEEE) else Color.White)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 lets the text column take all the width left over, which keeps the menu button
        // at the row's end; the row has no end padding, so the button sits at the edge.
        Column(Modifier.weight(1f)) {
            Text(name, style = if (isBand) titleTextStyle() else bodyTextStyle())
            // Only COMPLETED and CANCELED add a second line; null (blocks and super series) and
            // any other state show the name alone.
            when (state) {
                StateExercise.COMPLETED -> Text(stringResource(R.string.txt_exercise_state_completed), style = bodyTextStyle())
                StateExercise.CANCELED -> Text(stringResource(R.string.txt_exercise_state_canceled), style = bodyTextStyle())
                else -> Unit
            }
        }
        // In read-only mode the menu button is left out entirely, so onMenu cannot be reached from
        // this row.
        if (!isReadOnly) {
            IconButton(onClick = onMenu) {
                Icon(Icons.Filled.MoreVert, contentDescription = stringResource(R.string.txt_options))
            }
        }
    }
}
