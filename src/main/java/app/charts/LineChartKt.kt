package app.charts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import chartdata.ChartData
import com.zalnerix.charts.LineChartExt
import m7.g_2

@Composable
fun LineChart(modifier: Modifier = Modifier, chartData: ChartData) {
    // On each update the chart first gets a fresh g_2 and is invalidated, then chartData is set
    // again.
    AndroidView(
        factory = { context ->
            LineChartExt(context, null).apply {
                setLineData(chartData)
            }
        },
        update = { chart ->
                chart.setLineDataGraph(g_2())
                chart.invalidate()
                chart.setLineData(chartData)
        },
        modifier = modifier
            .fillMaxWidth()
            .height(270.dp)
    )
}
