/*
 * Hosts a line chart view inside Compose. The view is built once with chartData, and the update
 * block resets it and reloads the data whenever the composable recomposes. The chart fills the
 * width at a fixed 270 dp.
 */
package app.charts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.chart.ChartData
import com.zalnerix.charts.LineChartExt
import com.github.mikephil.charting.data.LineData

@Composable
fun LineChart(modifier: Modifier = Modifier, chartData: ChartData) {
    // On each update the chart first gets a fresh LineData and is invalidated, then chartData is set
    // again.
    AndroidView(
        factory = { context ->
            LineChartExt(context, null).apply {
                // Compose also runs the update block right after the factory, so the data is
                // loaded a second time at creation.
                setLineData(chartData)
            }
        },
        update = { chart ->
                chart.setLineDataGraph(LineData())
                chart.invalidate()
                chart.setLineData(chartData)
        },
        modifier = modifier
            .fillMaxWidth()
            .height(270.dp)
    )
}
