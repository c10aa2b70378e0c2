/*
 * Builds a Compose screen that lists workouts, programs and routines the member can assign to
 * themselves, along with the member's saved workouts and programs. WorkoutScreen reads a snapshot
 * of the view model's state flow and the settings repository, then passes plain values and
 * callbacks down to WorkoutListContent, which lays everything out in a single LazyColumn. The
 * search text and favourites flag are kept both in remembered Compose state and on the view model,
 * and every change writes both before calling viewModel.filter. When the screen resumes, it
 * reloads data only if no search query is active. The expandable cards take their open or closed
 * state from their caller.
 */
package app.workout.ui

import app.workout.coroutines2.SelfAssignedWorkoutListViewModel
import app.ui.drawSeparator
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListData
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedRoutine
import com.zalnerix.commonfunctions.composable.LifecycleEffect

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import theme.sectionTitleTextStyle

@Composable
fun WorkoutScreen(
    closeActivity: () -> Unit,
    openFilterBy: () -> Unit,
    viewModel: SelfAssignedWorkoutListViewModel,
    onClickRoutine: (Int) -> Unit,
    onClickWorkout: (String, Boolean, Boolean) -> Unit,
    onClickProgram: (String, Boolean, Boolean) -> Unit,
) {
    // The remembered value is seeded from the view model only on first composition; afterwards
    // only onSearchChanged updates it, so the field shown and viewModel.searchText stay aligned
    // only because that callback writes both.
    var searchText by remember { mutableStateOf(viewModel.searchText) }
    // collectAsState makes this composable recompose on every new state emission; reading .value
    // takes the current snapshot for this pass.
    val workoutsUiState = viewModel.state.collectAsState().value
    var filterByFavorites by remember { mutableStateOf(viewModel.showFavorites) }
    val settingsRepository = viewModel.settingsRepository
    val primaryColor = settingsRepository.colors.primaryColor()
    val colorCode = settingsRepository.colors.colorCode()
    val isLoading = workoutsUiState.isLoading
    val selectedIndex = workoutsUiState.selectedIndex
    // This center permission decides which branch WorkoutListContent takes: without it, the
    // catalogue tab is never shown and the saved-items branch is used whatever the selected index
    // is.
    val canMemberAssignWorkout = settingsRepository.getCenterInfo().centerPermission.canMemberAssignWorkout
    val data = workoutsUiState.data
    val hasFilters = workoutsUiState.hasFilters

    // Each filter callback updates local state and the view model's field before calling filter
    // with the query, text and favourites flag. Each reads the other setting back from the view
    // model, so both fields must be written before filter runs.
    WorkoutListContent(
        closeActivity = closeActivity,
        openFilterBy = openFilterBy,
        isLoading = isLoading,
        selectedIndex = selectedIndex,
        onTabSelected = viewModel::changeTab,
        primaryColor = primaryColor,
        colorCode = colorCode,
        canMemberAssignWorkout = canMemberAssignWorkout,
        data = data,
        searchText = searchText,
        hasFilters = hasFilters,
        filterByFavorites = filterByFavorites,
        onFavoriteToggled = { isFav ->
            filterByFavorites = isFav
            viewModel.showFavorites = isFav
            viewModel.filter(viewModel.searchQuery, viewModel.searchText, isFav)
        },
        onSearchChanged = { newText ->
            searchText = newText
            viewModel.searchText = searchText
            viewModel.filter(viewModel.searchQuery, searchText, viewModel.showFavorites)
        },
        onClickRoutine = { onClickRoutine(it) },
        onClickWorkout = { workoutTemplateId, first, second -> onClickWorkout(workoutTemplateId, first, second) },
        onClickProgram = onClickProgram,
    )

    // Of all lifecycle events, only ON_RESUME triggers any work; every other event falls through
    // to Unit.
    LifecycleEffect { event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Reload only when no query is active, so a running search is kept
                if (viewModel.searchQuery.isEmpty()) {
                    // The selected data is reset to a fresh SelfAssignedListData before the reload
                    // is launched. loadData runs in viewModelScope, so it is tied to the view
                    // model's lifetime rather than to this composition.
                    viewModel.selectedData = SelfAssignedListData()
                    viewModel.viewModelScope.launch { viewModel.loadData() }
                }
            }
            else -> Unit
        }
    }
}

/**
 * Lays out the whole list from plain inputs, and only owns the two expanded flags. The order is
 * top bar, then a spinner or the header, then the content branch chosen by loading, emptiness, tab
 * and permission, then a bottom spacer.
 */
@Composable
fun WorkoutListContent(
    closeActivity: () -> Unit,
    openFilterBy: () -> Unit,
    isLoading: Boolean,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    primaryColor: Color,
    colorCode: String,
    canMemberAssignWorkout: Boolean = false,
    data: SelfAssignedListData,
    searchText: String,
    hasFilters: Boolean,
    filterByFavorites: Boolean,
    onFavoriteToggled: (Boolean) -> Unit,
    onSearchChanged: (String) -> Unit,
    onClickRoutine: (Int) -> Unit,
    onClickWorkout: (String, Boolean, Boolean) -> Unit,
    onClickProgram: (String, Boolean, Boolean) -> Unit,
) {
    // Both flags are held at this level rather than inside the lazy items, so a section keeps its
    // open state when its item scrolls out of view and is recomposed. Both start expanded.
    val myWorkoutsExpanded = remember { mutableStateOf(true) }
    val myProgramsExpanded = remember { mutableStateOf(true) }

    LazyColumn {
        // The top bar is always the first item, whether or not data is loading.
        item { SelfAssignedTopBar(canMemberAssignWorkout = canMemberAssignWorkout, onBack = closeActivity) }

        // While loading, the spinner replaces the header, so search, tab and favourite controls
        // are hidden until loading finishes.
        if (isLoading) {
            item { CircularProgressIndicator(color = primaryColor) }
        } else {
            item {
                SelfAssignedHeader(
                    canMemberAssignWorkout = canMemberAssignWorkout,
                    selectedIndex = selectedIndex,
                    primaryColor = primaryColor,
                    onTabSelected = onTabSelected,
                    searchText = searchText,
                    onSearchChanged = onSearchChanged,
                    openFilterBy = openFilterBy,
                    filterByFavorites = filterByFavorites,
                    onFavoriteToggled = onFavoriteToggled,
                )
            }
        }

        // Content is chosen in this order: an empty result when not loading; otherwise the
        // catalogue branch when permitted and the index is not 1; otherwise the saved-items
        // branch. For example, selectedIndex 0 with permission shows the catalogue, while
        // selectedIndex 1, or any index without permission, shows saved items. Index 2 with
        // permission adds no content items at all.
        if (!isLoading && data.isEmpty()) {
            item { EmptySearchResults() }
        } else if (selectedIndex != 1 && canMemberAssignWorkout) {
            if (selectedIndex == 0) {
                // This repeats the empty check on the three catalogue lists specifically. While
                // loading it is skipped, and whichever lists already hold data are rendered.
                if (!isLoading && data.workouts.isEmpty() && data.routines.isEmpty() && data.programs.isEmpty()) {
                    item { EmptySearchResults() }
                } else {
                    // Grouped cards are used while no search, filter or favourites restriction applies
                    if (data.workouts.isNotEmpty()) {
                        // Grouped cards are used only with no filters, favourites off and blank
                        // search text; a search of only spaces still counts as blank, so grouped
                        // cards remain. Any other case switches to a titled flat list.
                        if (!hasFilters && !filterByFavorites && searchText.isBlank()) {
                            item { SelfAssignedWorkoutsGroup(colorCode = colorCode, data = data, onClickWorkout = onClickWorkout) }
                        } else {
                            item { SectionHeader(stringResource(R.string.txt_workouts)) }
                            // Items are positional with no key, so a filtered list that changes
                            // order recomposes by index.
                            items(data.workouts) { workout ->
                                SelfAssignedWorkoutItem(
                                    workout = workout,
                                    colorCode = colorCode,
                                    onClickWorkout = onClickWorkout,
                                    showFavorite = filterByFavorites,
                                )
                            }
                        }
                    }
                    if (data.programs.isNotEmpty()) {
                        // This uses the same grouped-or-flat rule as the workouts above, so
                        // programs and workouts always switch layout together.
                        if (!hasFilters && !filterByFavorites && searchText.isBlank()) {
                            item { SelfAssignedProgramsGroup(colorCode = colorCode, data = data, onClickProgram = onClickProgram) }
                        } else {
                            item { SectionHeader(stringResource(R.string.txt_programs)) }
                            items(data.programs) { program ->
                                SelfAssignedProgramItem(
                                    program = program,
                                    colorCode = colorCode,
                                    onClickProgram = onClickProgram,
                                    showFavorite = filterByFavorites,
                                )
                            }
                        }
                    }
                    if (data.routines.isNotEmpty()) {
                        // Routines are emitted per objective entry, in the map's iteration order.
                        // Each entry becomes either one grouped card, or an objective header
                        // followed by one row per routine.
                        for (entry in data.routines) {
                            if (!hasFilters && !filterByFavorites && searchText.isBlank()) {
                                item {
                                    SelfAssignedRoutinesGroup(
                                        objective = entry.key,
                                        routines = entry.value,
                                        colorCode = colorCode,
                                        onClickRoutine = onClickRoutine,
                                    )
                                }
                            } else {
                                item { FitnessObjectiveHeader(objective = entry.key) }
                                items(entry.value) { routine ->
                                    SelfAssignedRoutineItem(
                                        routine = routine,
                                        colorCode = colorCode,
                                        onClickRoutine = onClickRoutine,
                                        showFavorite = filterByFavorites,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // The saved-items branch shows each section only when its list has entries. The
            // sections receive the hoisted expanded state so they can toggle it themselves.
            if (data.myWorkouts.isNotEmpty()) {
                item {
                    MyWorkoutsSection(
                        data = data,
                        colorCode = colorCode,
                        showFavorite = filterByFavorites,
                        onClickWorkout = onClickWorkout,
                        expanded = myWorkoutsExpanded,
                    )
                }
            }
            if (data.myPrograms.isNotEmpty()) {
                item {
                    MyProgramsSection(
                        data = data,
                        colorCode = colorCode,
                        showFavorite = filterByFavorites,
                        onClickProgram = onClickProgram,
                        expanded = myProgramsExpanded,
                    )
                }
            }
            // The no-saved-items message is held back while loading, so it does not flash before
            // data arrives.
            if (data.myWorkouts.isEmpty() && data.myPrograms.isEmpty() && !isLoading) {
                item { NoSavedWorkouts() }
            }
        }

        // The trailing 24dp spacer is added in every state, including loading.
        item { Spacer(Modifier.height(24.dp)) }
    }
}

/**
 * Renders a 12dp gap, the title with section styling, and a full-width separator inset 16dp on
 * each side.
 */
@Composable
fun SectionHeader(title: String) {
    Column {
        Spacer(Modifier.height(12.dp))
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            style = sectionTitleTextStyle(),
        )
        drawSeparator(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp))
    }
}

/**
 * A fixed 300dp-tall box with its content centred, used when a search or filter returns nothing.
 * It shares its layout with NoSavedWorkouts and differs only in the string.
 */
@Composable
fun EmptySearchResults() {
    Column(
        modifier = Modifier.fillMaxWidth().height(300.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_weight),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = colorResource(R.color.gray_tint_icon),
        )
        Text(
            text = stringResource(R.string.txt_search_without_results),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 16.dp),
            textAlign = TextAlign.Center,
            style = emptyStateTextStyle(),
        )
    }
}

/**
 * Uses the same 300dp centred layout and icon as EmptySearchResults, but with the
 * no-saved-workouts text, for the saved-items branch.
 */
@Composable
fun NoSavedWorkouts() {
    Column(
        modifier = Modifier.fillMaxWidth().height(300.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_weight),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = colorResource(R.color.gray_tint_icon),
        )
        Text(
            text = stringResource(R.string.txt_no_saved_workouts),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 16.dp),
            textAlign = TextAlign.Center,
            style = emptyStateTextStyle(),
        )
    }
}

/**
 * Renders a section header followed by its own LazyColumn of routine rows. It is given no
 * showFavorite argument, so the routine item's default applies.
 */
@Composable
fun SelfAssignedSection(
    title: String,
    colorCode: String,
    routines: List<SelfAssignedRoutine>,
    onClickRoutine: (Int) -> Unit,
) {
    Column {
        SectionHeader(title)
        LazyColumn {
            items(routines) { routine ->
                SelfAssignedRoutineItem(routine = routine, colorCode = colorCode, onClickRoutine = onClickRoutine)
            }
        }
    }
}

/**
 * The card holds no state of its own: expanded comes from the caller, and a tap anywhere on the
 * column reports the inverted value through onExpandedChange. The parent must store that value and
 * pass it back for the card to change.
 */
@Composable
fun ExpandableRoutineCard(
    modifier: Modifier = Modifier,
    title: String,
    items: List<Any>,
    colorCode: String,
    showFavorite: Boolean,
    expanded: Boolean,
    onItemClick: (String, Boolean) -> Unit,
    onItemAction: (String, Boolean) -> Unit,
    onExpandedChange: (Boolean) -> Unit,
) {
    // Rotates the drop-down arrow while the card opens or closes
    val arrowRotation by animateFloatAsState(
        targetValue = if (expanded) 180.0f else 0.0f,
        animationSpec = tween(durationMillis = 400, easing = LinearOutSlowInEasing),
    )

    // The click handler is on the whole column, header and list alike, so taps that the inner rows
    // do not consume also toggle the card.
    Column(modifier = modifier.clickable { onExpandedChange(!expanded) }) {
        Spacer(Modifier.height(12.dp))
        // The row's 16dp padding adds to the text's own 16dp horizontal padding, which indents the
        // title 32dp from the start edge.
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                style = sectionTitleTextStyle(),
            )
            Icon(
                painter = painterResource(R.drawable.ic_drop_down_arrow),
                contentDescription = null,
                modifier = Modifier.rotate(arrowRotation),
            )
        }
        // The separator appears only when the card is collapsed, so an open card runs straight
        // into its list.
        if (!expanded) {
            drawSeparator(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp))
        }
        // The list is animated in and out with AnimatedVisibility's default transitions. The
        // untyped items list is passed through unchanged for SelfAssignedExpandedList to render.
        AnimatedVisibility(visible = expanded) {
            SelfAssignedExpandedList(
                items = items,
                colorCode = colorCode,
                showFavorite = showFavorite,
                onItemClick = onItemClick,
                onItemAction = onItemAction,
            )
        }
    }
}
