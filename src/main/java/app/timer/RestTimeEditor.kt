/*
 * Composable card that shows a rest duration next to an edit icon and opens a time picker dialog
 * to change it. The shown value and the dialog's visibility are local remembered state. Tapping
 * the card toggles the dialog only while enabled is true. The edit icon reacts in both states:
 * when enabled it toggles the dialog, otherwise it calls onDisabledEdit. Confirming in the dialog
 * stores the chosen Duration locally, passes it to timeSelected, and then hides the dialog.
 */
package app.timer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import app.ui.dialog.RestTimePickerDialog
import ui.slider.TimePickerState
import ui.slider.Duration
import ui.slider.RestDuration
import androidx.compose.ui.platform.TextAndPhotoHelpers

/**
 * With the defaults, the section starts disabled and shows RestDuration(0, 0, 0); callers must
 * still supply editingColor and both callbacks.
 */
@Composable
fun RestTimeSection(
    modifier: Modifier = Modifier,
    duration: Duration = RestDuration(0, 0, 0),
    enabled: Boolean = false,
    editingColor: Color,
    onDisabledEdit: (Boolean) -> Unit,
    timeSelected: (Duration) -> Unit
) {
    // remember has no key, so duration is read only on the first composition; a later different
    // duration argument does not replace the shown value, and only onConfirm changes it.
    var currentDuration by remember {
        mutableStateOf(duration)
    }
    // Both click handlers flip this flag, while dismiss and confirm always set it back to false.
    var showDialog by remember { mutableStateOf(false) }
    // When enabled is false, the card's clickable is off, so taps on the card body do nothing; the
    // edit icon has its own handler.
    Surface(
        modifier = modifier
            .background(colorResource(R.color.white))
            .shadow(elevation = 3.dp, shape = RoundedCornerShape(4.dp), clip = true)
            .fillMaxWidth()
            .clickable(
                enabled = enabled,
                onClick = { showDialog = !showDialog }
            ),
        shape = RoundedCornerShape(3.dp),
        elevation = 3.dp
    ) {
        Column(
            modifier = Modifier
                .background(colorResource(R.color.white))
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Row(
                modifier = Modifier.background(colorResource(R.color.white)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(colorResource(R.color.gray))
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_timer),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(8.dp)
                            .size(16.dp)
                    )
                }
                Text(
                    text = stringResource(id = R.string.txt_rest_label),
                    modifier = Modifier.padding(start = 16.dp),
                    style = TextAndPhotoHelpers.medium16()
                )
                // The text comes from Duration.toString(), so the displayed format depends
                // entirely on that implementation.
                Text(
                    text = currentDuration.toString(),
                    modifier = Modifier.padding(start = 16.dp),
                    style = TextAndPhotoHelpers.medium14()
                )
                // The weighted spacer takes the leftover row width and pushes the edit control to
                // the trailing edge.
                Spacer(modifier = Modifier.weight(1f))
                Box(modifier = Modifier) {
                    // This row is clickable with EmptyAction, so a tap that lands on the row but
                    // not on the icon is handled here with no effect.
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(10))
                            .clickable(onClick = EmptyAction),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon's clickable is always enabled, unlike the card's, so it can
                        // still report a tap while editing is off.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_edit),
                            contentDescription = "",
                            modifier = Modifier.clickable(
                                enabled = true,
                                onClick = {
                                    // When editing is disabled, report the attempt instead of opening the picker
                                    if (enabled) {
                                        showDialog = !showDialog
                                    } else {
                                        // This branch runs only when enabled is false, so the
                                        // callback always receives true.
                                        onDisabledEdit(!enabled)
                                    }
                                }
                            ),
                            tint = if (enabled) editingColor else colorResource(R.color.status_gray_disable)
                        )
                    }
                }
            }
        }
    }
    // Shown outside the Surface and driven only by showDialog; it starts from the value
    // shown in the row, including a locally confirmed one.
    RestTimePickerDialog(
        visible = showDialog,
        title = stringResource(R.string.txt_resttime_section),
        color = editingColor,
        state = TimePickerState(currentDuration.hours, currentDuration.minutes, currentDuration.seconds),
        onDismiss = { showDialog = false },
        onConfirm = {
            currentDuration = it
            timeSelected.invoke(it)
            showDialog = false
        }
    )
}
