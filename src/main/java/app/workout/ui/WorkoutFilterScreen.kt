/*
 * Shows the exercise filter screen, built from FilterByViewModel's two state flows and the custom
 * app colours. WorkoutFilterScreen collects the state and passes FilterContent plain values and
 * callbacks. Tag, type and objective changes each launch a coroutine in the view model's scope.
 * Delete and confirm call onClickFilterBy directly, passing either an empty FiltersSelected or the
 * view model's current selection. FilterContent keeps a local isExpanded flag. The filter list
 * flips it to open the tag editor, and the editor flips it to close.
 */
package app.workout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.ui.ActionButton
import app.components.TextActionButton
import app.workout.coroutines.FilterByViewModel
import app.workout.coroutines.FilterByViewModel.FilterButtonsUiState
import app.workout.coroutines.FilterByViewModel.TagsUiState
import app.workout.coroutines.ObjectiveCoroutine
import app.workout.coroutines.TagClickCoroutine
import app.workout.coroutines.TagListCoroutine
import app.workout.coroutines.WorkoutTypeCoroutine
import app.workout.edit.CreateAndEditBlockContent
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.workout.tags.TagItem
import com.zalnerix.common.entities.api.workout.tags.TagList
import com.zalnerix.common.entities.uimodel.workout.FilterConfigData
import com.zalnerix.common.entities.uimodel.workout.FiltersSelected
import com.zalnerix.common.entities.uimodel.workout.WorkoutType
import kotlinx.coroutines.launch

/**
 * Pantalla que muestra el filtado de los ejercicios
 */
@Composable
fun WorkoutFilterScreen(
    filterByViewModel: FilterByViewModel,
    onClickBack: () -> Unit,
    onClickFilterBy: (FiltersSelected) -> Unit
) {

    // collectAsState recomposes this screen whenever either flow emits, so every value passed down
    // reflects the latest state.
    val filterButtonsUiState: FilterButtonsUiState by filterByViewModel.filterButtonsUiState.collectAsState()
    val tagsUiState: TagsUiState by filterByViewModel.tagsUiState.collectAsState()

    // The colours come from the settings repository's custom app data, not from the view model's
    // state flows.
    val customApp = filterByViewModel.settingsRepository.customAppRepository
    val sportBgColor = customApp.getPrimaryColorValue()
    val sportBgColorHexVersion = customApp.getButtonTextColorValue()

    // The center's colour is passed as sourceId and its button text colour as tagsVersion;
    // FilterContent uses them as the button colors.
    FilterContent(
        isEmpty = filterButtonsUiState.isExpanded,
        isActionEnabled = filterButtonsUiState.isDeleteFilterEnabled,
        sourceId = sportBgColor,
        tagsVersion = sportBgColorHexVersion,
        tagList = filterButtonsUiState.tagList,
        filterConfig = filterButtonsUiState.filterConfig,
        tagsMap = tagsUiState.allTagsMap,
        onCloseClick = onClickBack,
        onTagSelected = {
            filterByViewModel.viewModelScope.launch {
                // Each tag tap starts its own coroutine in viewModelScope, which lives as long as
                // the view model, not as long as this composable.
                TagClickCoroutine(
                    it,
                    filterByViewModel
                )
            }
        },
        onTagsConfirmed = {
            filterByViewModel.viewModelScope.launch {
                // This receives the whole confirmed list from the tag editor at once, while
                // onTagSelected handles a single tag.
                TagListCoroutine(
                    filterByViewModel,
                    it
                )
            }
        },
        onTypeSelected = { workoutType, isAdd ->
            filterByViewModel.viewModelScope.launch {
                // The Boolean given by the list is forwarded unchanged as isAdd, together with the
                // type.
                WorkoutTypeCoroutine(isAdd, filterByViewModel, workoutType)
            }
        },
        onObjectiveSelected = { objectiveId, isAdd ->
            filterByViewModel.viewModelScope.launch {
                // Objectives are identified by an Int id, and the same add flag is forwarded with
                // it.
                ObjectiveCoroutine(isAdd, filterByViewModel, objectiveId)
            }
        },
        onDeleteFilterClick = {
            onClickFilterBy(FiltersSelected())
        },
        onConfirmClick = {
            onClickFilterBy(
                filterByViewModel.filterState.filterSelected
            )
        }
    )
}

/**
 * Draws the filter list above a bottom bar holding the delete and confirm buttons, followed by the
 * tag editor. All data and actions arrive as parameters, except for the local isExpanded flag.
 */
@Composable
fun FilterContent(
    isEmpty: Boolean,
    sourceId: Color,
    tagsVersion: Color,
    isActionEnabled: Boolean,
    tagList: TagList,
    filterConfig: FilterConfigData?,
    tagsMap: Map<String, TagItem>,
    onCloseClick: () -> Unit,
    onTagSelected: (TagItem) -> Unit,
    onTagsConfirmed: (List<TagItem>) -> Unit,
    onTypeSelected: (WorkoutType, Boolean) -> Unit,
    onObjectiveSelected: (Int, Boolean) -> Unit,
    onDeleteFilterClick: () -> Unit,
    onConfirmClick: () -> Unit
) {
    // remember keeps the flag across recompositions, and it starts false each time FilterContent
    // enters composition. Both the show-tags action and the editor's actions flip it.
    var isExpanded by remember { mutableStateOf(false) }

    // The confirm button is enabled only when filterConfig and its filterSelected are both
    // non-null and filterSelected is not empty. For example, a null filterConfig makes the elvis
    // operator yield true, so enabled becomes false. The delete button instead follows
    // isActionEnabled from the caller.
    Scaffold(
        bottomBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.gray))
            ) {

                //--Button delete filter
                ActionButton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 16.dp, end = 8.dp, bottom = 16.dp),
                    text = stringResource(R.string.txt_dell_filter),
                    enabled = isActionEnabled,
                    primaryColor = sourceId,
                    secondaryColor = tagsVersion,
                    onClick = onDeleteFilterClick
                )
                //--Button confirm
                TextActionButton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    backgroundColor = sourceId,
                    textColor = tagsVersion,
                    text = stringResource(R.string.btn_txt_confirm),
                    onClick = { onConfirmClick() },
                    enabled = !(filterConfig?.filterSelected?.isEmpty() ?: true)
                )
            }
        }
    ) { paddingValues ->
        LazyColumn(modifier = Modifier.padding(paddingValues)) {
            // The show-tags action flips isExpanded, which opens the tag editor; a second tap
            // closes it again. The other callbacks are passed through unchanged.
            filterOptions(
                isEmpty = isEmpty,
                filterConfig = filterConfig,
                onCloseClick = onCloseClick,
                sourceId = sourceId,
                onTypeSelected = onTypeSelected,
                onObjectiveSelected = onObjectiveSelected,
                tagList = tagList,
                tagsVersion = tagsVersion,
                onShowTagsClick = {
                    isExpanded = !isExpanded
                },
                tagsMap = tagsMap,
                onTagSelected = onTagSelected
            )
        }
    }

    // The editor receives isExpanded and the tag map turned into a list of key and value pairs.
    // Close, cancel and confirm each flip the flag. Confirm first passes the chosen tags to
    // onTagsConfirmed and then flips it.
    CreateAndEditBlockContent(
        tags = tagsMap.toList(),
        tagList = tagList,
        sourceId = sourceId,
        tagsVersion = tagsVersion,
        isExpanded = isExpanded,
        onCloseClick = {
            isExpanded = !isExpanded
        },
        onCancelClick = {
            isExpanded = !isExpanded
        },
        onMainTagsConfirmed = {
            onTagsConfirmed(it)
            isExpanded = !isExpanded
        }
    )
}
