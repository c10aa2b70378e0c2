/*
 * A LazyListScope extension that adds the filter screen's rows to a caller's LazyColumn. The rows
 * are a title with a cancel button, a tags heading with a button to the tag search, the tags, the
 * three workout types and one row per routine objective. It keeps no state of its own. Checked
 * marks are read from filterConfig.filterSelected, and each toggle is only reported through
 * onTypeSelected or onObjectiveSelected, so a row changes only after the caller passes an updated
 * filterConfig.
 */
package app.workout.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.workout.selfassigned.SelfAssignedWorkoutType
import com.zalnerix.common.entities.api.workout.tags.TagItem
import com.zalnerix.common.entities.api.workout.tags.TagList
import com.zalnerix.common.entities.uimodel.workout.FilterConfigData
import com.zalnerix.common.entities.uimodel.workout.WorkoutType

/**
 * The filter screen's options: the chosen tags (or "all" while isEmpty) with the button to the
 * tag sheet, the workout types, and the objectives of the list's routines.
 */
fun LazyListScope.filterOptions(
    isEmpty: Boolean,
    filterConfig: FilterConfigData?,
    onCloseClick: () -> Unit,
    sourceId: Color,
    onTypeSelected: (WorkoutType, Boolean) -> Unit,
    onObjectiveSelected: (Int, Boolean) -> Unit,
    tagList: TagList,
    tagsVersion: Color,
    onShowTagsClick: () -> Unit,
    tagsMap: Map<String, TagItem>,
    onTagSelected: (TagItem) -> Unit,
) {
    // When filterConfig is null, selected is null and every `== true` check below is false, so all
    // rows draw unchecked.
    val selected = filterConfig?.filterSelected
    item {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.txt_filter_in), Modifier.weight(1f), fontWeight = FontWeight.Bold)
            TextButton(onClick = onCloseClick) { Text(stringResource(R.string.btn_txt_cancel), color = sourceId) }
        }
    }
    item {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.txt_tags), Modifier.weight(1f), fontWeight = FontWeight.Bold)
            TextButton(onClick = onShowTagsClick) { Text(stringResource(R.string.txt_search_by_nametag), color = sourceId) }
        }
    }
    if (isEmpty) {
        item { Text(tagsMap[""]?.name.orEmpty(), Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) }
    } else {
        // A chosen tag is dropped by tapping it.
        items(tagList) { tag ->
            Text(tag.name, Modifier.fillMaxWidth().clickable { onTagSelected(tag) }.padding(horizontal = 16.dp, vertical = 8.dp))
        }
    }
    // Each type is built with only its enum id and an empty second field, paired with its label.
    // Only the id is compared when checking.
    val types = listOf(
        WorkoutType(SelfAssignedWorkoutType.WORKOUTS.id, "") to R.string.txt_workouts,
        WorkoutType(SelfAssignedWorkoutType.ROUTINES.id, "") to R.string.txt_routine,
        WorkoutType(SelfAssignedWorkoutType.PROGRAMS.id, "") to R.string.txt_programs,
    )
    // Each pair is destructured into the WorkoutType and its string resource.
    items(types) { (type, label) ->
        CheckRow(stringResource(label), selected?.workoutTypes?.contains(type.id) == true, sourceId) {
            onTypeSelected(type, it)
        }
    }
    // The objectives come from listOfRoutines, and a missing list adds no rows.
    items(filterConfig?.listOfRoutines.orEmpty()) { objective ->
        CheckRow(objective.name, selected?.objectives?.contains(objective.id) == true, sourceId) {
            // The callback passes the objective's id together with the new checked state.
            onObjectiveSelected(objective.id, it)
        }
    }
}

/**
 * A checkbox row in which both the checkbox and the whole row report the new state. For example,
 * tapping the row while checked is true calls onChecked(false).
 */
@androidx.compose.runtime.Composable
private fun CheckRow(text: String, checked: Boolean, color: Color, onChecked: (Boolean) -> Unit) {
    // The row passes the inverse of checked itself, so a tap outside the box toggles it just as a
    // tap on the box does.
    Row(
        Modifier.fillMaxWidth().clickable { onChecked(!checked) }.padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox's own callback already receives the new value, so it is passed straight on.
        Checkbox(checked = checked, onCheckedChange = onChecked, colors = CheckboxDefaults.colors(checkedColor = color))
        Text(text)
    }
}
