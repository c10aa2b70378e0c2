/*
 * Composable wrapper that turns range into a List and forwards the other arguments to
 * TGRangeSlider unchanged. The default color and text style are read from the current
 * MaterialTheme and LocalTextStyle at call time.
 */
package ui.slider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Picks a single value out of [range]; [labelFormatter] turns each value into its label.
 */
@Composable
fun IntRangeSlider(
    modifier: Modifier = Modifier,
    labelFormatter: (Int) -> String = IntLabel.Instance,
    value: Int,
    onValueChange: (Int) -> Unit,
    color: Color = MaterialTheme.colors.primary,
    range: Iterable<Int>,
    style: TextStyle = LocalTextStyle.current
) {
    // Arguments are passed by position, so their order must match TGRangeSlider's parameters.
    // toList copies every element on each call, so a range of 1..500 gives a 500-entry list.
    TGRangeSlider(
        modifier,
        labelFormatter,
        value,
        onValueChange,
        color,
        range.toList(),
        style
    )
}
