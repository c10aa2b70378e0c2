/*
 * Shows the exercise bank as a screen driven by ExerciseBankViewModel. Its uiState is collected on
 * each change and supplies the search text, the chosen kind, the exercises found and the current
 * selection. The first list item is the kind-and-search header, and each exercise row pairs a
 * selectable card with an info button. Selection changes go back to the view model, which is told
 * to allow only one pick when state is set; the bottom button sends the whole selection to
 * onItemsSelected.
 */
package app.workout.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.workout.coroutines2.ExerciseBankViewModel
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import livedata.SportType
import org.koin.androidx.compose.koinViewModel

/**
 * The exercise bank: search by name, the kinds, and the exercises found, each with its details.
 * Adding ([state] null) picks several; replacing an exercise of a kind ([state]) starts on that
 * kind and picks one. The picked ones go to [onItemsSelected]; a row's details to [onItemSelected].
 */
@Composable
fun ExerciseBankScreen(
    onBack: () -> Unit,
    state: SportType?,
    onItemSelected: (ExerciseBankItem) -> Unit,
    onItemsSelected: (List<ExerciseBankItem>?) -> Unit,
    viewModel: ExerciseBankViewModel = koinViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    // Runs on first composition and again whenever state changes, so the kind being replaced is
    // chosen up front; when adding, state is null and selectType receives null.
    LaunchedEffect(state) { viewModel.selectType(state) }
    // The primary colour is read from the view model's settings on every recomposition and passed
    // on to the header.
    val color = viewModel.settings.customAppRepository.getPrimaryColorValue()
    Column(Modifier.fillMaxSize()) {
        LazyColumn(Modifier.weight(1f)) {
            item {
                // WorkoutTypeItem returns a function that is then applied to this item's scope, so
                // the header is drawn inside the list and scrolls with it. Dismissing the chosen
                // kind clears it in the view model.
                WorkoutTypeItem(
                    editTarget = state,
                    onButtonClick = onBack,
                    searchText = uiState.searchText,
                    onSearchChange = { viewModel.onSearchChange(it) },
                    showError = uiState.showError,
                    fieldFlags = 0,
                    changedFlags = 0,
                    selectedType = uiState.selectedType?.id,
                    onDismiss = { viewModel.clearType() },
                    color = color,
                    enabled = uiState.isLoading,
                    onTypeSelected = { viewModel.selectType(it) },
                    allowIntensity = false,
                )(this)
            }
            // Rows are keyed by exercise id, so ids must be unique within uiState.exercises. The
            // row index times 50 is passed as the delay, so the fourth row (index 3) gets 150.
            itemsIndexed(uiState.exercises, key = { _, exercise -> exercise.id }) { index, exercise ->
                Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.weight(1f)) {
                        // ExerciseBankItemRow returns a composable that is invoked here. The
                        // selection callback asks for single selection exactly when a kind is
                        // being replaced.
                        ExerciseBankItemRow(exercise, uiState.selected, state, false, 0, index * 50L, onExerciseSelectedChange = {
                            viewModel.onSelectionChange(it, single = state != null)
                        })()
                    }
                    // The info button's action is built from onItemSelected and this exercise,
                    // separately from the card's own toggle.
                    IconButton(onClick = ExerciseBankItemCallback(onItemSelected, exercise)) {
                        Icon(painterResource(R.drawable.ic_simple_result_info), stringResource(R.string.txt_show_details))
                    }
                }
            }
        }
        // The button stays disabled until at least one exercise is selected, so it only ever
        // passes a non-empty selection to onItemsSelected.
        Button(
            onClick = { onItemsSelected(uiState.selected) },
            enabled = uiState.selected.isNotEmpty(),
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        ) {
            // The label reads as add-selected when adding and as confirm when replacing.
            Text(stringResource(if (state == null) R.string.btn_txt_add_selected else R.string.btn_txt_confirm))
        }
    }
}
