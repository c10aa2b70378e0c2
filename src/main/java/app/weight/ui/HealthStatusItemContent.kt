/*
 * Renders one health-status row of a lazy list. The class is itself a composable (scope, index)
 * function, so LazyListScope.items can call it once per index. Each call draws a full-width range
 * bar, padded 16 dp on the sides and 8 dp above and below, from the HealthStatus at that index.
 */
package app.weight.ui

import app.view.compat.drawRangeBar
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.health.HealthStatus

internal class HealthStatusItemContent(
    private val items: List<HealthStatus>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // This throws if index is outside items. Content passes count = healthStatus.size, so
        // every index stays in range.
        val item = items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            drawRangeBar(
                value = item.value,
                symbol = item.symbol,
                labelValue = item.labelValue,
                totalRange = item.totalRange,
                ranges = item.ranges,
                color = item.color
            )
        }
    }
}
