package app.view.compat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.AppHelpers
import app.slider.SliderRange

/**
 * A health status as a bar: the labelled value with its symbol, then the ranges of totalRange side
 * by side, each as wide as its share of the total and in its own colour (the status colour when it
 * has none).
 */
@Composable
fun drawRangeBar(
    modifier: Modifier = Modifier,
    value: Float,
    symbol: String,
    labelValue: Float,
    totalRange: ClosedFloatingPointRange<Float>,
    ranges: List<SliderRange>,
    color: Int
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(text = "${AppHelpers.trimTrailingZeros(labelValue)} $symbol".trim(), style = TextAndPhotoHelpers.medium18())
        val total = (totalRange.endInclusive - totalRange.start).takeIf { it > 0f } ?: 1f
        Row(modifier = Modifier.fillMaxWidth().height(8.dp)) {
            ranges.forEach { range ->
                val share = (range.valueRange.endInclusive - range.valueRange.start) / total
                if (share > 0f) {
                    Box(
                        modifier = Modifier
                            .weight(share)
                            .height(8.dp)
                            .background(colorResource(range.color ?: color))
                    )
                }
            }
        }
    }
}
