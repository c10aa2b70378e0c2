/*
 * Shows a program event's details as text lines, each drawn only when its value is present, plus
 * two buttons that hand edit and replace back to the caller when enabled.
 */
package app.workout.edit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.workout.program.ProgramEvent
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.workout.programs.ProgramItemState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A program event on the cancel screen (workoutCancelScreen): its name, its state, when it was
 * done and for how long, how far; edit and replace open the event's form while it may be changed.
 */
@Composable
fun ActivityEditContent(
    paddingValues: PaddingValues,
    enabled: Boolean,
    event: ProgramEvent?,
    imageUrl: String,
    primaryColor: Color,
    onClickEdit: () -> Unit,
    onClickReplace: () -> Unit
) {
    // With no event, or an event without an item, the function returns before drawing anything.
    val item = event?.item ?: return
    Column(Modifier.fillMaxSize().padding(paddingValues).padding(16.dp)) {
        Text(item.name, color = primaryColor)
        // status is matched against the ids of ProgramItemState; any other value adds no line.
        when (item.status) {
            ProgramItemState.COMPLETED.id -> Text(stringResource(R.string.txt_exercise_state_completed))
            ProgramItemState.CANCELED.id -> Text(stringResource(R.string.txt_exercise_state_canceled))
        }
        // date is read as epoch milliseconds and printed in the device's locale and time zone.
        item.date?.let { Text(SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date(it))) }
        item.duration?.let {
            // duration is in milliseconds. For 3_723_000 this gives 1 hour, 62 % 60 = 2 minutes
            // and 3723 % 60 = 3 seconds, printed as 01:02:03. Hours are not wrapped, so 100 hours
            // print as 100.
            Text("${stringResource(R.string.txt_duration_title)} %02d:%02d:%02d".format(it / 3_600_000, it / 60_000 % 60, it / 1000 % 60))
        }
        item.distance?.let { Text("${stringResource(R.string.txt_activity_edit_distance)} $it") }
        if (enabled) {
            Row {
                TextButton(onClick = onClickEdit) { Text(stringResource(R.string.txt_option_edit), color = primaryColor) }
                TextButton(onClick = onClickReplace) { Text(stringResource(R.string.btn_txt_replace), color = primaryColor) }
            }
        }
    }
}
