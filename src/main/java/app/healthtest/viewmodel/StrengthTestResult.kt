package app.healthtest.viewmodel

import app.chart.ChartData
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem

/**
 * The strength tests of the muscle group shown (title), the names of every group (labels, the
 * tabs) and the group's tests newest first with their chart.
 */
data class StrengthTestResult(
    var title: String,
    var labels: List<String>,
    val items: MutableList<StrengthTestDataItem>,
    var chartData: ChartData
) {
    val tabs: List<String> get() = labels
}
