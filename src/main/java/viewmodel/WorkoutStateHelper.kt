/*
 * Loads the member's Rockport tests off the main thread and publishes them, with a VO2 max chart
 * built from them, as one value on dataResponse. loadRockportTest runs the repository call on the
 * IO dispatcher inside viewModelScope. It then turns a success into a RockportTestState, building
 * the chart with chartData on the main thread. Any result that is not a Result.Success publishes
 * null.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.chart.ChartData
import app.chart.ChartDataSet
import app.chart.ChartEntry
import app.repository.HealthTestRepository
import app.repository.LoginRepository
import app.view.compat.ViewUtilsBase
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.healthtest.rockportTest.RockportTestData
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import livedata.LiveEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The member's Rockport tests with their chart. */
data class RockportTestState(val testData: RockportTestData, val chartData: ChartData?)

/** The Rockport test screen's view model; a null on dataResponse tells the screen the load failed. */
class WorkoutStateHelper(
    val loginRepository: LoginRepository,
    val healthTestRepository: HealthTestRepository,
) : ViewModel() {

    /**
     * Set once per call to loadRockportTest, on the main thread after the IO call returns.
     */
    val dataResponse = LiveEvent<RockportTestState?>()

    fun loadRockportTest(context: Context) {
        viewModelScope.launch {
            // The user id is read inside the IO block too, so both repository calls run off the
            // main thread.
            val result = withContext(Dispatchers.IO) { healthTestRepository.getRockportTests(loginRepository.getUserId()) }
            dataResponse.value = (result as? Result.Success)?.value?.let { RockportTestState(it, chartData(context, it)) }
        }
    }

    /** The last four tests, oldest first, one VO2 max point each. */
    private fun chartData(context: Context, data: RockportTestData): ChartData {
        // take(4) keeps the list's first four entries in the order the repository returns them,
        // and only then sorts them by date, oldest on the left. With six tests, entries 0 to 3 are
        // kept. Labels and ChartEntry x values come from the same sorted list, so label i sits
        // under point i.
        val tests = data.tests.take(4).sortedBy { it.date }
        return ChartData(
            tests.map { ViewUtilsBase.formatDayMonth(context, it.date) },
            listOf(
                ChartDataSet(
                    color = R.color.color_line_chart_default,
                    chartEntryData = tests.mapIndexed { i, test -> ChartEntry(i, test.vo2max.toFloat()) },
                    label = context.getString(R.string.unit_rockport_test),
                )
            ),
            R.color.text_color_chart,
            R.font.roboto_bold
        )
    }
}
