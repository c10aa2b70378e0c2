/*
 * Draws a dialog with a checklist of tags, backed by a local list of ticked ids that starts from
 * the ids in tagList. Row taps and checkbox taps both change that list. Cancel and dismiss only
 * call back, while confirm hands on the TagItems whose id is ticked. Nothing is drawn while
 * isExpanded is false.
 */
package app.workout.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.workout.tags.TagItem
import com.zalnerix.common.entities.api.workout.tags.TagList

/**
 * The tag sheet of the workout filter: every tag (the "all" entry, under the empty id, excepted)
 * with the chosen ones ticked; confirm hands the ticked tags on.
 */
@Composable
fun CreateAndEditBlockContent(
    tags: List<Pair<String, TagItem>>,
    tagList: TagList,
    sourceId: Color,
    tagsVersion: Color,
    isExpanded: Boolean,
    onCloseClick: () -> Unit,
    onCancelClick: () -> Unit,
    onMainTagsConfirmed: (List<TagItem>) -> Unit,
) {
    // Returning early also drops the remembered ticks, so a sheet that opens again starts from
    // tagList.
    if (!isExpanded) return
    // Keyed on tagList, the list is rebuilt and any ticks made here are lost when a new tagList
    // arrives.
    val ticked = remember(tagList) { mutableStateListOf<String>().apply { addAll(tagList.map { it.id }) } }
    Dialog(onDismissRequest = onCloseClick) {
        Column(Modifier.background(Color.White).padding(8.dp)) {
            Text(stringResource(R.string.txt_tags), Modifier.padding(8.dp))
            // The list scrolls within a height of at most 400dp.
            LazyColumn(Modifier.heightIn(max = 400.dp)) {
                // A row tap unticks through remove, and add runs only when remove found nothing,
                // so one tap flips the id either way.
                items(tags.filter { it.first.isNotEmpty() }) { (id, tag) ->
                    Row(
                        Modifier.fillMaxWidth().clickable { if (!ticked.remove(id)) ticked.add(id) },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The checkbox passes its new checked value, so it adds or removes
                        // directly instead of flipping.
                        Checkbox(
                            checked = id in ticked,
                            onCheckedChange = { if (it) ticked.add(id) else ticked.remove(id) },
                            colors = CheckboxDefaults.colors(checkedColor = sourceId)
                        )
                        Text(tag.name)
                    }
                }
            }
            Row {
                TextButton(onClick = onCancelClick) { Text(stringResource(R.string.btn_txt_cancel), color = sourceId) }
                // Confirm keeps the tags in their order in tags, matched by each TagItem's own id,
                // and does not close the sheet itself.
                TextButton(onClick = { onMainTagsConfirmed(tags.map { it.second }.filter { it.id in ticked }) }) {
                    Text(stringResource(R.string.btn_txt_confirm), color = sourceId)
                }
            }
        }
    }
}
