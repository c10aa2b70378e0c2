package ui.slider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import g0.c0_2
import g0.l8_2
import y1.z_2

/**
 * Picks a single value out of [range]; [labelFormatter] turns each value into its label.
 */
@Composable
fun IntRangeSlider(
    modifier: Modifier = Modifier,
    labelFormatter: (Int) -> String = IntLabel.Instance,
    value: Int,
    onValueChange: (Int) -> Unit,
    color: Long = c0_2.a_5.current.g(),
    range: Iterable<Int>,
    style: z_2 = l8_2.a_5.current
) {
    // range.toList() turns the Iterable into a list, so 1..4 is passed on as [1, 2, 3, 4].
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
