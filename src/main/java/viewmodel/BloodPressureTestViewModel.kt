/*
 * Loads the member's blood pressure readings and posts one state built from them: the readings
 * newest first, their rounded averages and a three-line chart. requestTestData runs the request on
 * the IO dispatcher, then builds the averages and the chart in viewModelScope. Each call posts
 * exactly one event, either a full state or null.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chart.ChartData
import app.chart.ChartDataSet
import app.chart.ChartEntry
import app.repository.HealthTestRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.view.compat.ViewUtilsBase
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.healthtest.BloodPressureInfo
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveEvent
import kotlin.math.roundToInt

/** The blood pressure screen's data: the readings with their averages, and the chart. */
data class BloodPressureTestState(val info: BloodPressureInfo, val chartData: ChartData?)

/**
 * The member's blood pressure readings: newest first, the averages of all of them, and a chart of
 * the last four (systolic, diastolic, pulse). A failed request posts null.
 */
class BloodPressureTestViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val healthTestRepository: HealthTestRepository,
) : ViewModel() {

    val resultEvents = LiveEvent<BloodPressureTestState?>()

    fun requestTestData(context: Context) {
        viewModelScope.launch {
            // Only the repository call runs on IO. Sorting, the averages and the chart are built
            // after withContext returns, back on viewModelScope's dispatcher.
            val response = withContext(Dispatchers.IO) {
                healthTestRepository.getBloodPressureTests(loginRepository.getUserId())
            }
            // Any result that is not a Success posts null and stops, so no chart is built from
            // partial data.
            if (response !is Result.Success) {
                resultEvents.postValue(null)
                return@launch
            }
            val readings = response.value.tests.sortedByDescending { it.date }
            // average() of an empty list is NaN, and roundToInt throws on NaN, so takeIf turns an
            // empty history into 0s. Halves round up: systolic readings 121 and 124 average 122.5,
            // which posts 123.
            val info = BloodPressureInfo(
                readings,
                readings.map { it.systolic }.average().takeIf { readings.isNotEmpty() }?.roundToInt() ?: 0,
                readings.map { it.diastolic }.average().takeIf { readings.isNotEmpty() }?.roundToInt() ?: 0,
                readings.map { it.pulse }.average().takeIf { readings.isNotEmpty() }?.roundToInt() ?: 0,
                response.value.legend
            )
            // The readings are sorted newest first, so take(4) keeps the four newest, and reversed
            // puts the oldest on the left. With dates D1 to D6 this gives D3, D4, D5, D6 at x = 0
            // to 3.
            val chartReadings = readings.take(4).reversed()
            // Entry i of every line and label i both come from chartReadings[i], so points and
            // dates stay aligned.
            fun line(color: Int, value: (com.zalnerix.common.entities.api.healthtest.bloodpressure.BloodPressureValue) -> Int) =
                ChartDataSet(color = color, chartEntryData = chartReadings.mapIndexed { i, r -> ChartEntry(i, value(r)) })
            val chartData = ChartData(
                chartReadings.map { ViewUtilsBase.formatDayMonth(context, it.date) },
                listOf(
                    line(R.color.color_line_chart_blue) { it.systolic },
                    line(R.color.color_line_chart_default) { it.diastolic },
                    line(R.color.corporate_color) { it.pulse }
                ),
                R.color.text_color_chart,
                R.font.roboto_bold
            )
            resultEvents.postValue(BloodPressureTestState(info, chartData))
        }
    }
}
