/*
 * Builds lazy-list item content: a tab row of WeightDataDetailsType labels and, when footer chart
 * data is given, a padded full-width line chart beneath it. The caller owns the selected index,
 * and tab clicks reach onItemClick through IndexSelectionHandler.
 */
package app.weight.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import app.charts.LineChart
import app.chart.ChartData
import androidx.compose.ui.graphics.Color
import app.ui.TabRow

/**
 * Returns a composable lambda rather than composing directly, so the caller places it as item
 * content.
 */
fun WeightDetailsItems(
    selectedIndex: Int,
    textColor: Color,
    onItemClick: (Int) -> Unit,
    changedFlags: Int,
    footer: ChartData?,
): @Composable LazyItemScope.() -> Unit = {
    val items = WeightDataDetailsType.values().map {
        // One label per details type in enum order, so tab index i corresponds to values()[i].
        Pair(stringResource(id = it.resourceText), true)
    }
    val onClick = remember(onItemClick) { IndexSelectionHandler(onItemClick) }

    TabRow(
        listTabs = items,
        selectedIndex = selectedIndex,
        containerColor = textColor,
        onClickTab = onClick,
    )

    footer?.also { chartData ->
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // Drawn only when footer is non-null; a null footer leaves just the tabs.
            LineChart(chartData = chartData)
        }
    }
}
