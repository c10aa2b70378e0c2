/*
 * Shows a dialog with three numeric text fields seeded from a TimePickerState and turns them back
 * into a RestDuration on Accept; Cancel and dismissing outside both call onDismiss without a
 * value.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.Zaltalin.TgApp.R
import ui.slider.Duration
import ui.slider.RestDuration
import ui.slider.TimePickerState

/** Picks a rest time (hours, minutes, seconds) starting from [state]; Accept hands it back. */
@Composable
fun RestTimePickerDialog(
    visible: Boolean,
    title: String,
    color: Color,
    state: TimePickerState,
    onDismiss: () -> Unit,
    onConfirm: (Duration) -> Unit,
) {
    // Returning before the remember calls drops their text while hidden, so each reopening starts
    // again from state.
    if (!visible) return
    // Text is kept as a String so an empty field can show; remember has no key, so a new state
    // while the dialog is open doesn't refresh it.
    val fields = listOf(
        R.string.txt_hours_label to remember { mutableStateOf(state.hours.toString()) },
        R.string.txt_time_minutes to remember { mutableStateOf(state.minutes.toString()) },
        R.string.txt_time_seconds to remember { mutableStateOf(state.seconds.toString()) },
    )
    Dialog(onDismissRequest = onDismiss) {
        Column(Modifier.background(Color.White).padding(16.dp)) {
            Text(title, Modifier.padding(bottom = 16.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A change is taken only if it is at most two digits, otherwise the old text
                // stays: typing onto 12 to make 123, or pasting 4a, changes nothing, while
                // clearing the field is allowed.
                fields.forEach { (label, value) ->
                    OutlinedTextField(
                        value = value.value,
                        onValueChange = { text -> if (text.length <= 2 && text.all { it.isDigit() }) value.value = text },
                        label = { Text(stringResource(label)) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        modifier = Modifier.weight(1f),
                    )
                }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.txt_btn_canceled), color = color) }
                // Blank fields count as 0, and minutes and seconds cap at 59: hours 1, minutes 75,
                // seconds empty gives 1, 59, 0; hours pass up to 99 as typed.
                TextButton(onClick = {
                    val (h, m, s) = fields.map { it.second.value.toIntOrNull() ?: 0 }
                    onConfirm(RestDuration(h, minOf(m, 59), minOf(s, 59)))
                }) { Text(stringResource(R.string.btn_txt_accept), color = color) }
            }
        }
    }
}
