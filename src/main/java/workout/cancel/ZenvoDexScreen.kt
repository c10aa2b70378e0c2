/*
 * Loads one assigned program by id and shows its weeks, with favourite, per-week visibility, save
 * and delete actions. ZenvoDexViewModel keeps a single ZenvoDexUiState in a MutableStateFlow; each
 * action replaces the whole value with a copy, and the composable collects it and redraws. refresh
 * and deleteProgram raise isLoading before their call. setFavorite flips the star at once and
 * reverts it when the server does not accept the change. The screen calls refresh on first
 * composition and calls close once isDeleted turns true, so a deletion ends the screen through
 * state rather than through a callback.
 */
package workout.cancel

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.ui.ToolbarConfig
import app.ui.TopBar
import app.workout.WeekInProgramContent
import app.workout.repository.WorkoutProgramsRepository
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.workout.programs.toProgramDetailsItemDto
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram
import com.zalnerix.common.entities.uimodel.workout.program.ZenvoDex
import com.zalnerix.common.entities.uimodel.workout.program.ZenvoDexWeeks
import data.Result
import events.EventData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Starts in loading, so the spinner shows before the first refresh returns. isFavorite is kept
 * apart from program so the star can change before the server answers, and isDeleted is the flag
 * the screen watches to close.
 */
data class ZenvoDexUiState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val program: ZenvoDex? = null,
    val isFavorite: Boolean = false,
    val isDeleted: Boolean = false
)

/**
 * The member's assigned program (ProgramsActivity): read from the workout server, marked a
 * favourite, its weeks shown or hidden, deleted. refresh reads it again.
 */
class ZenvoDexViewModel(
    private val idProgram: String,
    private val workoutProgramsRepository: WorkoutProgramsRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * The screen's only state; every writer below replaces the value with a copy or a new state
     * instead of changing a field.
     */
    val uiState = MutableStateFlow(ZenvoDexUiState())

    fun refresh() {
        // Clears an earlier error before loading, so a retry hides the error row while the spinner
        // shows.
        uiState.value = uiState.value.copy(isLoading = true, isError = false)
        viewModelScope.launch {
            // A success builds a fresh state, resetting every other flag to its default (isDeleted
            // back to false), and takes the favourite from the server's program. Any other result
            // keeps the old program and sets the error, so weeks from an earlier load stay on
            // screen.
            uiState.value = when (val result = workoutProgramsRepository.getAssignedZenvoDex(idProgram)) {
                is Result.Success -> ZenvoDexUiState(false, false, result.data, result.data.isFavorite)
                else -> uiState.value.copy(isLoading = false, isError = true)
            }
        }
    }

    fun setFavorite(value: Boolean) {
        // The star changes before the call is made; the check below puts it back when the call
        // fails or the server answers false.
        uiState.value = uiState.value.copy(isFavorite = value)
        viewModelScope.launch {
            val result = workoutProgramsRepository.processFavoriteInPrograms(idProgram, value)
            // The star goes back when the server did not take it.
            if (!(result is Result.Success && result.data)) uiState.value = uiState.value.copy(isFavorite = !value)
        }
    }

    fun toggleWeekVisibility(week: ZenvoDexWeeks) {
        // Without a loaded program there are no weeks to toggle, so the click is ignored.
        val program = uiState.value.program ?: return
        uiState.value = uiState.value.copy(
            program = program.copy(items = program.items.map {
                // Items are matched by week number, so every item with that number flips. The
                // change stays local: the next refresh replaces items with the server's copy.
                if (it.week == week.week) it.copy(isVisibleProgram = !it.isVisibleProgram) else it
            })
        )
    }

    fun deleteProgram() {
        // While the call runs, the spinner shows and the delete button is disabled because it
        // needs isLoading to be false, so a second delete cannot start from the button.
        uiState.value = uiState.value.copy(isLoading = true)
        viewModelScope.launch {
            // A success only sets isDeleted, and the screen's effect then calls close. A failure
            // shows the error row and leaves the program on screen.
            uiState.value = if (workoutProgramsRepository.deleteMyProgram(idProgram) is Result.Success) {
                uiState.value.copy(isLoading = false, isDeleted = true)
            } else {
                uiState.value.copy(isLoading = false, isError = true)
            }
        }
    }
}

/**
 * The assigned program's weeks (showProgramsNavHost's start): a workout of a day opens on its own
 * screen, any other event opens its detail (onBannerSelected); the star marks the program a
 * favourite; it can be saved to my workouts or deleted. The view model is the activity's, so the
 * activity's refresh reads it again.
 */
@Composable
fun ZenvoDexScreen(
    onBackPressed: () -> Unit,
    close: () -> Unit,
    onClickSaveProgram: () -> Unit,
    idProgram: String,
    startSeeWorkoutActivity: (WorkoutItemInProgram.WorkoutInProgram, Boolean) -> Unit,
    onBannerSelected: (EventData) -> Unit,
    viewModel: ZenvoDexViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current as ComponentActivity,
        parameters = { parametersOf(idProgram) }
    )
) {
    // collectAsState recomposes the screen on every new ZenvoDexUiState value.
    val state by viewModel.uiState.collectAsState()
    // Read on each entry, so coming back from an event shows its new state.
    LaunchedEffect(Unit) { viewModel.refresh() }
    // Keyed on isDeleted, so the effect runs again when the flag changes; the first run, with
    // false, does nothing.
    LaunchedEffect(state.isDeleted) { if (state.isDeleted) close() }
    val customApp = viewModel.settingsRepository.customAppRepository
    // The primary colour tints the spinner and both bottom buttons.
    val primaryColor = customApp.getPrimaryColorValue()
    // The member's time zone and the fixed dd/MM/yyyy pattern are handed to each week to format
    // its dates.
    val timeZone = viewModel.settingsRepository.getTimeZone()
    Column(Modifier.fillMaxSize()) {
        // The toolbar's back arrow calls close; onBackPressed is used only by the error row's
        // button.
        TopBar(
            ToolbarConfig(
                titleText = state.program?.name.orEmpty(),
                isBack = true,
                onClickBack = close,
                iconRight = {
                    IconButton(onClick = { viewModel.setFavorite(!state.isFavorite) }) {
                        // Solid white marks a favourite, and white at 40% alpha marks a program
                        // that is not one.
                        Icon(
                            painter = painterResource(R.drawable.ic_star),
                            contentDescription = stringResource(R.string.txt_add_favourites),
                            tint = if (state.isFavorite) Color.White else Color.White.copy(alpha = 0.4f)
                        )
                    }
                }
            )
        )
        // The error row sits above the list rather than replacing it, so weeks from an earlier
        // load stay visible.
        if (state.isError) {
            Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.txt_generic_error_message), Modifier.weight(1f))
                // The retry button calls onBackPressed, not refresh, so what it does is up to the
                // caller.
                TextButton(onClick = onBackPressed) { Text(stringResource(R.string.btn_txt_try_again)) }
            }
        }
        // weight(1f) gives the list all the height left over by the top bar, any error row and the
        // button row. The Box lets the spinner sit over the list.
        Box(Modifier.weight(1f)) {
            LazyColumn(Modifier.fillMaxSize()) {
                // With no program the list is empty, so no weeks show until a load succeeds.
                items(state.program?.items.orEmpty()) { week ->
                    WeekInProgramContent(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        weekInProgram = week,
                        timeZoneData = timeZone,
                        formatDate = "dd/MM/yyyy",
                        onClickVisibility = viewModel::toggleWeekVisibility,
                        onClickEvent = { event ->
                            onBannerSelected(EventData(idProgram, event.toProgramDetailsItemDto()))
                        },
                        onClickInWorkout = { workout ->
                            // A workout with its own id opens it; one without shows its detail.
                            if (workout.idWorkout != null) {
                                startSeeWorkoutActivity(workout, true)
                            } else {
                                onBannerSelected(EventData(idProgram, workout.toProgramDetailsItemDto()))
                            }
                        }
                    )
                }
            }
            // The spinner overlays the list instead of replacing it, so during a refresh the
            // previous weeks stay visible under it.
            if (state.isLoading) {
                CircularProgressIndicator(Modifier.align(Alignment.Center), color = primaryColor)
            }
        }
        Row(Modifier.fillMaxWidth().padding(16.dp)) {
            // Saving only needs a loaded program and stays enabled while a load runs.
            Button(
                onClick = onClickSaveProgram,
                enabled = state.program != null,
                modifier = Modifier.weight(1f).padding(end = 8.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = primaryColor)
            ) { Text(stringResource(R.string.txt_option_save_to_my_workouts), color = Color.White) }
            // Delete also needs isLoading to be false, so it is off during a refresh or a running
            // delete.
            Button(
                onClick = viewModel::deleteProgram,
                enabled = state.program != null && !state.isLoading,
                modifier = Modifier.weight(1f).padding(start = 8.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = primaryColor)
            ) { Text(stringResource(R.string.btn_txt_delete), color = Color.White) }
        }
    }
}
