package ui.header

import chart.ChartData

/**
 * lineChartData may be null, and isEmpty is set apart from it.
 */
data class HeaderTestData(
    val title: String,
    val listener: HeaderListener,
    val isEmpty: Boolean,
    val lineChartData: ChartData?
)
