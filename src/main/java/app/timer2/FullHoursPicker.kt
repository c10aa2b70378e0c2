/*
 * Renders a duration as one line of small regular text, centered horizontally in a column that
 * spans the available width.
 */
package app.timer2

import ui.slider.Duration
import ui.slider.RestDuration
import ui.slider.toDisplayText
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers

/**
 * Shows [value] as formatted text in a full-width centered column.
 * [modifier] is not applied to the layout.
 */
@Composable
fun FullHoursPicker(modifier: Modifier = Modifier, value: Duration = RestDuration()) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The cast requires value to be a RestDuration at runtime, and any other Duration subtype
        // throws ClassCastException during composition.
        Text(
            text = toDisplayText(value as RestDuration),
            style = TextAndPhotoHelpers.regular12()
        )
    }
}
