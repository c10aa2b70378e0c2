/*
 * Renders the padded confirm button of the tag picker. On click, a TagSelectionCollector hands the
 * selected-tag map's current values, as a list, to onConfirm.
 */
package app.workout.edit

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.workout.tags.TagItem
import com.zalnerix.commonfunctions.composable.components.ActionButton

@Composable
fun ConfirmButtonContent(
    iconColor: Color,
    onConfirm: (List<TagItem>) -> Unit,
    selectedTags: MutableState<SnapshotStateMap<String, TagItem>>
) {
    ActionButton(
        modifier = Modifier.padding(32.dp),
        text = stringResource(id = R.string.btn_txt_confirm),
        color = iconColor,
        onClick = remember(onConfirm, selectedTags) {
            TagSelectionCollector(selectedTags, onConfirm)
        }
    )
}
