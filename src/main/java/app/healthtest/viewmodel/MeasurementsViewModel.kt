/*
 * Loads every body perimeter, groups the rows by type and shows one type at a time.
 * loadMeasurements refills measurementsByType from a successful response and opens the lowest
 * type. A tab change can call updateMeasurements with rows from that map without another request.
 * Each update posts the sorted rows, the tab list and a chart of the four newest rows.
 */
package app.healthtest.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.chart.ChartData
import app.chart.ChartDataSet
import app.chart.ChartEntry
import app.repository.HealthTestRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.view.compat.ViewUtilsBase
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsDataItem
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import livedata.LiveEvent

/**
 * The member's body perimeters by type (chest, waist, hip, arm, thigh): the first type opens, a
 * tab shows another from the measurements already loaded.
 */
class MeasurementsViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val healthTestRepository: HealthTestRepository,
) : ViewModel() {

    /**
     * Null means the request failed; an empty MeasurementTestData means it succeeded but no known
     * type came back.
     */
    val resultListLiveData = LiveEvent<MeasurementTestData?>()

    /** The measurements of each type, refilled on each successful request. */
    val measurementsByType = HashMap<Int, List<MeasurementsDataItem>>()

    /**
     * A measurement's type is an index into this list, so only types 0 to 4 get a tab title.
     */
    private val typeTitles = listOf(
        R.string.txt_measurement_chest,
        R.string.txt_measurement_waist,
        R.string.txt_measurement_hip,
        R.string.txt_measurement_arm,
        R.string.txt_measurement_thigh
    )

    suspend fun loadMeasurements(context: Context) {
        val response = withContext(Dispatchers.IO) {
            healthTestRepository.getMeasurements(loginRepository.getUserId())
        }
        // A failure posts null and leaves measurementsByType as the last successful load filled
        // it.
        if (response !is Result.Success) {
            resultListLiveData.postValue(null)
            return
        }
        // The map is cleared first so that types missing from the new response don't keep old
        // rows.
        measurementsByType.clear()
        // Types outside the title list are dropped; for example, rows of types 1, 1, 3 and 7 give
        // keys {1, 3}.
        measurementsByType.putAll(response.value.filter { it.type in typeTitles.indices }.groupBy { it.type })
        // The lowest type present opens first.
        val first = measurementsByType.keys.minOrNull()
        if (first == null) {
            resultListLiveData.postValue(MeasurementTestData(arrayListOf(), emptyList(), 0, emptyList(), null))
        } else {
            updateMeasurements(first, measurementsByType.getValue(first), context)
        }
    }

    /** Shows the measurements of [type], newest first, with the chart of the last four. */
    suspend fun updateMeasurements(type: Int, measurements: List<MeasurementsDataItem>, context: Context) {
        // The tabs come from the map's sorted keys, not from measurements, so they show the last
        // successful load.
        val types = measurementsByType.keys.sorted()
        val newestFirst = measurements.sortedByDescending { it.date }
        // The four newest rows are reversed so the chart reads left to right from old to new; six
        // rows dated d6 down to d1 give d3, d4, d5, d6.
        val chartTests = newestFirst.take(4).reversed()
        val chartData = ChartData(
            chartTests.map { ViewUtilsBase.formatDayMonth(context, it.date) },
            listOf(
                ChartDataSet(
                    color = R.color.color_line_chart_blue,
                    chartEntryData = chartTests.mapIndexed { i, item -> ChartEntry(i, item.perimeter.toFloat()) },
                    filled = true
                )
            ),
            R.color.text_color_chart,
            R.font.roboto_bold
        )
        // selectedIndexes holds the types and selectedIndex the type shown; with types [1, 3] and
        // type 3, selectedIndex is 3, not tab position 1. postValue lets this run from any thread.
        resultListLiveData.postValue(
            MeasurementTestData(newestFirst.toMutableList(), types, type, types.map { typeTitles[it] }, chartData)
        )
    }
}
