/*
 * Shows an editable calendar event by collecting the view model's state flow and choosing what to
 * draw. While loading it shows a section header in the center of the screen. Once workout data
 * exists it shows the program navigation host for the event's program. On error it closes the
 * activity. When the program host closes through its callback, the activity ends with RESULT_OK.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import workoutcalendar.SelectedCalendarEvent
import app.booking.workout.showProgramNavHost
import app.ui.SectionHeader

@Composable
internal fun CalendarDetailEventEditableContent(
    activity: CalendarDetailEventEditableActivity,
    event: SelectedCalendarEvent
) {
    val viewModel = activity.viewModel
    val state by viewModel.state.collectAsState()
    // Branches are checked in order. Loading wins over a loaded workout. An error applies only
    // when not loading and there is no workout item. If none holds, nothing is drawn.
    when {
        state.loading -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The header color is read from the view model's custom app repository each time
                // this branch recomposes.
                val seccionHeaderColor = viewModel.customAppRepository.getPrimaryColorValue()
                SectionHeader(modifier = Modifier.align(Alignment.Center), seccionHeaderColor)
            }
        }

        state.data != null -> {
            val navController = rememberNavController()
            // Only idProgram is taken from the event. The workout item comes from state, and the
            // branch condition has already checked that it is not null.
            showProgramNavHost(
                navController = navController,
                idProgram = event.idProgram,
                workoutItemInProgram = state.data!!,
                closeActivity = {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            )
        }

        state.error -> {
            activity.finish()
        }
    }
}
