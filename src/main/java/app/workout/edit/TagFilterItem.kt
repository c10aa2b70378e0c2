/*
 * Draws the tag filter header inside a lazy list item as a top bar with a white title and a close
 * button.
 */
package app.workout.edit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.workout.tags.TagItem
import app.ui.ToolbarConfig
import app.ui.TopBar

@Composable
fun LazyItemScope.TagFilterItem(
	tagsState: MutableState<SnapshotStateMap<String, TagItem>>,
	onAddTag: () -> Unit,
) {
	val txtFilter = stringResource(R.string.btn_txt_filter_by)
	val white = colorResource(id = R.color.white)
	// Rebuilt only when tagsState or onAddTag changes, so the close handler stays the same object
	// across recompositions.
	val clearTag = remember(tagsState, onAddTag) {
		TagClearAction(tagsState, onAddTag)
	}

	// The close button runs the remembered clear action, which receives both the tag map state and
	// onAddTag.
	TopBar.showTopBar(
		toolbarConfig = ToolbarConfig(
			titleText = txtFilter,
			isClose = true,
			onClickClose = clearTag,
			colorComponent = white,
		),
		0,
	)
}
