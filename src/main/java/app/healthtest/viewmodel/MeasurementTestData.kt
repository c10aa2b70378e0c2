package app.healthtest.viewmodel

import app.chart.ChartData
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsDataItem

/**
 * What the measurements screen shows: the rows of the perimeter shown (newest first) with their
 * chart, the perimeters the member has (one tab each, tab titles as string ids) and the one shown.
 */
data class MeasurementTestData(
    var results: MutableList<MeasurementsDataItem>?,
    var selectedIndexes: List<Int>,
    var selectedIndex: Int,
    var tabNames: List<Int>,
    var lineData: ChartData?
)
