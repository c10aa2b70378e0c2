package ui.header

import app.chart.ChartData

/**
 * lineChartData may be null, and isEmpty is set apart from it.
 */
data class HeaderTestData(
    val title: String,
    val listener: HeaderListener,
    val isEmpty: Boolean,
    val chartData: ChartData?
) {
    val noData: Boolean get() = isEmpty
    val lineData: ChartData? get() = chartData

    /** The header's left button closes the test, its right button opens the settings. */
    fun onClickLeft() = listener.onClose()
    fun onClickRight() = listener.onAction()
}
