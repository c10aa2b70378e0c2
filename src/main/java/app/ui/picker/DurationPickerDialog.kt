/*
 * Shows a dialog of three two-digit fields seeded from a DurationTime and returns a new
 * DurationTime on accept; dismissing outside the dialog calls onDismiss, and there is no cancel
 * button.
 */
package app.ui.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.model.DurationTime
import com.Zaltalin.TgApp.R

/** Picks hours, minutes and seconds; accepting hands the duration back. */
@Composable
fun DurationPickerDialog(
    visible: Boolean,
    title: String,
    color: Color,
    duration: DurationTime,
    onDismiss: () -> Unit,
    onAccept: (DurationTime) -> Unit
) {
    // While hidden, the remembered text leaves composition, so reopening reads duration again.
    if (!visible) return
    // Built once while shown: remember has no key, so a new duration during display is ignored.
    val fields = remember { listOf(duration.hours, duration.minutes, duration.seconds).map { mutableStateOf(it.toString()) } }
    Dialog(onDismissRequest = onDismiss) {
        Column(Modifier.background(Color.White).padding(16.dp)) {
            Text(title)
            Row {
                // Input is cleaned rather than rejected: non-digits are dropped and only the first
                // two digits kept, so typing 1a23 leaves 12; the index picks the h, min or s
                // label.
                fields.forEachIndexed { index, field ->
                    OutlinedTextField(
                        value = field.value,
                        onValueChange = { value -> field.value = value.filter { it.isDigit() }.take(2) },
                        modifier = Modifier.weight(1f).padding(4.dp),
                        label = { Text(listOf("h", "min", "s")[index]) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                    )
                }
            }
            // Empty fields become 0 and minutes and seconds cap at 59: 2, 90, 5 gives 2 h 59 min 5
            // s; the incoming duration object is left untouched.
            Button(
                onClick = {
                    val (h, m, s) = fields.map { it.value.toIntOrNull() ?: 0 }
                    onAccept(DurationTime().apply { hours = h; minutes = m.coerceAtMost(59); seconds = s.coerceAtMost(59) })
                },
                colors = ButtonDefaults.buttonColors(backgroundColor = color)
            ) { Text(stringResource(R.string.btn_txt_accept), color = Color.White) }
        }
    }
}
