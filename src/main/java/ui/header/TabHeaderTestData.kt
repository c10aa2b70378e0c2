package ui.header

import chart.ChartData

/**
 * Same fields as HeaderTestData, but the listener also receives values of type T.
 */
data class TabHeaderTestData<T>(
    val title: String,
    val listener: TypedHeaderListener<T>,
    val isEmpty: Boolean,
    val lineChartData: ChartData?
)
