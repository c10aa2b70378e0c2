package com.zalnerix.charts

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.chart.ChartData
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/**
 * The app's line chart: draws a ChartData, one line a data set in its colour, and keeps the
 * x-axis labels.
 */
class LineChartExt(context: Context, attrs: AttributeSet?) : LineChart(context, attrs) {

    var labels: List<String> = emptyList()

    fun setLineData(chartData: ChartData) {
        labels = chartData.labels
        data = LineData(chartData.dataSets.map { set ->
            LineDataSet(set.chartEntryData.map { Entry(it.x.toFloat(), it.y) }, set.massType).apply {
                color = ContextCompat.getColor(context, set.color)
            }
        })
    }

    fun setLineDataGraph(lineData: LineData) {
        data = lineData
    }
}
