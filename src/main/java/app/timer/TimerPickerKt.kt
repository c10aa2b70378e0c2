/*
 * TimeInputPanel keeps the chosen Duration in remembered state, seeded from its duration argument.
 * Both typing in DurationPicker and tapping a preset in TimerSection overwrite that state and then
 * report the new value through onValueChange, so the picker always shows the latest choice.
 * TimerSection lays out three TimerOption buttons, and each click hands that option's config to
 * the shared callback. The millis colour is passed down unchanged and is used only as the text
 * colour of the preset labels.
 */
package app.timer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import ui.slider.Duration
import ui.slider.DurationPicker
import ui.slider.RestDuration

/**
 * SpaceBetween pushes the first and last presets to the row's edges and centres the middle one.
 * Every click forwards the preset's config as is, so the caller alone decides what a pick does.
 */
@Composable
fun TimerSection(
    modifier: Modifier = Modifier,
    millis: Color,
    onValueChange: (Duration) -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TimerOption(
            option = DurationOption.THIRTY_SECONDS,
            millis = millis,
            onValueChange = onValueChange
        )

        TimerOption(
            option = DurationOption.ONE_MINUTE,
            millis = millis,
            onValueChange = onValueChange
        )

        TimerOption(
            option = DurationOption.TWO_MINUTES,
            millis = millis,
            onValueChange = onValueChange
        )
    }
}

@Composable
fun TimerOption(
    modifier: Modifier = Modifier,
    option: app.timer.DurationOption,
    millis: Color,
    onValueChange: (Duration) -> Unit,
) {
    // Each button has a fixed 80 by 40 dp size. Applying clip before clickable keeps the press
    // indication inside the 10 dp rounded corners traced by the border.
    Row(
        modifier = modifier
            .width(80.dp)
            .height(40.dp)
            .background(colorResource(R.color.white))
            .border(BorderStroke(1.dp, colorResource(R.color.lightGrayButton)), RoundedCornerShape(10.dp))
            .clip(RoundedCornerShape(10.dp))
            .clickable(
                onClick = {
                    onValueChange(option.config)
                }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(option.labelResId, option.value),
            Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
            color = millis,
            textAlign = TextAlign.Center,
            style = TextAndPhotoHelpers.medium20()
        )
    }
}

@Composable
fun TimeInputPanel(
    modifier: Modifier = Modifier,
    duration: Duration = RestDuration(0, 0, 0),
    millis: Color,
    onValueChange: (Duration) -> Unit,
) {

    // The remember call has no key, so duration is read only on first composition. Later changes
    // to that argument are ignored while this panel stays composed.
    var current by remember { mutableStateOf(duration) }


    Column(modifier = modifier.padding(52.dp)) {
        Column {
            // Unit labels above the hour, minute and second fields
            Row(
                modifier = Modifier.padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // Equal weights split the label row into thirds, with 12 dp gaps between
                // neighbouring columns.
                Column(
                    modifier = Modifier.weight(1f).padding(end = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text("h", style = TextAndPhotoHelpers.medium14())
                }
                Column(
                    modifier = Modifier.weight(1f).padding(start = 12.dp, end = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text("min", style = TextAndPhotoHelpers.medium14())
                }
                Column(
                    modifier = Modifier.weight(1f).padding(start = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text("s", style = TextAndPhotoHelpers.medium14())
                }
            }
            // The picker is editable and receives the state value, so presets set below appear in
            // it.
            DurationPicker(
                color = colorResource(R.color.lightGrayButton),
                value = current,
                textStyle = TextAndPhotoHelpers.medium14(),
                readOnly = false,
                firstSeparator = { Text(":") },
                secondSeparator = { Text(":") },
                onValueChange = {
                    current = it
                    onValueChange(current)
                },
            )
        }
        // The fixed 80 dp gap separates manual entry from the presets.
        Spacer(Modifier.height(80.dp))
        // A preset tap replaces current, so the picker's fields switch to that preset before the
        // value is forwarded.
        TimerSection(
            millis = millis,
            onValueChange = {
                current = it
                onValueChange(current)
            }
        )
    }
}
