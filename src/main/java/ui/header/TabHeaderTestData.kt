package ui.header

import app.chart.ChartData

/**
 * Same fields as HeaderTestData, but the listener also receives values of type T.
 */
data class TabHeaderTestData<T>(
    val title: String,
    val listener: TypedHeaderListener<T>,
    val isEmpty: Boolean,
    val lineChartData: ChartData?
) {
    val noData: Boolean get() = isEmpty

    /** The header's left button closes the test, its right button opens the settings. */
    fun onClickLeft() = listener.onClose()
    fun onClickRight() = listener.onAction()
}
