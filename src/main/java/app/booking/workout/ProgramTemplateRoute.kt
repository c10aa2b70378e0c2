/*
 * Preview screen for one program template, composed from a navigation back stack entry. The
 * template id and the favourite flag come from the route arguments and seed a Koin view model
 * keyed by that id. The screen then collects two flows, the program state and the favourite flag,
 * and redraws from them. Loading starts once per id, and the week list fills the space between the
 * top bar and the assign button. A successful assignment hands off to the programs activity and
 * closes this one.
 */
package app.booking.workout

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.ToolbarConfig
import app.ui.TopBar
import app.workout.WeekInProgramContent
import app.workout.coroutines2.PreviewObsaLinProgramViewModel
import com.Zaltalin.TgApp.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The preview of a program template (selfAssignedProgramTemplateRoute): its weeks, each shown or
 * hidden, an item opens its detail; the star marks it a favourite; assigning it opens the
 * assigned program.
 */
class ProgramTemplateRoute(
    private val navController: NavHostController,
    private val closeActivity: () -> Unit,
    private val context: Context
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // A missing id becomes an empty string and a missing flag becomes false; both still reach
        // the view model.
        val idProgram = navBackStackEntry.arguments?.getString("programTemplateId").orEmpty()
        val isFavorite = navBackStackEntry.arguments?.getBoolean("programIsFavorite") ?: false
        // Keying by idProgram gives each template its own view model instance in the store, so two
        // previews don't share state.
        val viewModel: PreviewObsaLinProgramViewModel =
            koinViewModel(key = idProgram, parameters = { parametersOf(idProgram, isFavorite) })
        val state by viewModel.observeState().collectAsState()
        val favorite by viewModel.observeFavorite().collectAsState()
        // Keyed on idProgram, the load runs on first composition and again only if the id changes,
        // not on every recomposition.
        LaunchedEffect(idProgram) { viewModel.loadProgram() }
        // Assigned: the program continues in its own screen; this one is left.
        LaunchedEffect(state.assignTraining) {
            // assignTraining is a pair. Only when its first value is true is its second value
            // handed to the programs activity, and then this activity closes, in that order.
            state.assignTraining?.takeIf { it.first }?.let {
                NavigateToProgramsActivity(context)(it.second)
                closeActivity()
            }
        }
        // The time zone is read again on every recomposition and shared by all the week rows.
        val timeZone = viewModel.settingsRepository.getTimeZone()
        Column(Modifier.fillMaxSize()) {
            TopBar(
                ToolbarConfig(
                    titleText = state.program?.name.orEmpty(),
                    isBack = true,
                    onClickBack = ConditionalCloseAction(navController, closeActivity),
                    iconRight = {
                        // The star: white while the program is a favourite, dimmed otherwise.
                        IconButton(onClick = { viewModel.setFavorite(!favorite) }) {
                            Icon(
                                painter = painterResource(R.drawable.ic_star),
                                contentDescription = stringResource(R.string.txt_add_favourites),
                                tint = if (favorite) Color.White else Color.White.copy(alpha = 0.4f)
                            )
                        }
                    }
                )
            )
            // The error text sits above the list, and the list and the assign button stay in
            // place.
            if (state.isError) {
                Text(stringResource(R.string.txt_generic_error_message), Modifier.padding(16.dp))
            }
            // weight(1f) lets the list take the height that the top bar and the button leave, and
            // the spinner is drawn over it, centred.
            Box(Modifier.weight(1f)) {
                LazyColumn(Modifier.fillMaxSize()) {
                    // Each entry of program.items is one week. Tapping an event or a workout both
                    // open the program details with this template's id.
                    items(state.program?.items.orEmpty()) { week ->
                        WeekInProgramContent(
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                            weekInProgram = week,
                            timeZoneData = timeZone,
                            formatDate = "dd/MM/yyyy",
                            onClickVisibility = viewModel::toggleWeekVisibility,
                            onClickEvent = { NavigateToProgramDetails(navController)(it, idProgram) },
                            onClickInWorkout = { NavigateToProgramDetails(navController)(it, idProgram) }
                        )
                    }
                }
                if (state.isLoading) {
                    CircularProgressIndicator(Modifier.align(Alignment.Center))
                }
            }
            // The button stays disabled until a program is loaded and for as long as isLoading is
            // true.
            Button(
                onClick = { viewModel.checkToAssign() },
                enabled = state.program != null && !state.isLoading,
                modifier = Modifier.fillMaxWidth().padding(16.dp)
            ) {
                Text(stringResource(R.string.btn_txt_assign_program))
            }
        }
    }
}
