/*
 * Builds the item-content lambda for a lazy list of HealthStatus values. For each index it draws a
 * range bar with 16 dp padding on the start, top and end but none below, so rows are separated
 * only by their top padding.
 */
package app.weight.ui

import app.view.compat.drawRangeBar
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.health.HealthStatus

internal fun WeightDetailsItemAlt(
    items: List<HealthStatus>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    drawRangeBar(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        value = item.value,
        symbol = item.symbol,
        labelValue = item.labelValue,
        totalRange = item.totalRange,
        ranges = item.ranges,
        color = item.color
    )
}
