/*
 * Fetches the member's VO2 max tests and shows them with a chart. The repository call runs on the
 * IO dispatcher. Then either the result with its chart, built from the caller's context, or null
 * on failure is set on testResult. chartData builds date labels and one line in millilitres per
 * minute from up to four tests.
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
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestData
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import livedata.LiveEvent

/** The member's VO2 max tests with their chart. */
data class Vo2TestResult(val testData: V02TestData, val chartData: ChartData?)

/** Loads the VO2 max history; a null on testResult tells the screen the load failed. */
class Vo2TestViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val healthTestRepository: HealthTestRepository,
) : ViewModel() {

    /**
     * Null here is the only failure signal; a Success always comes with a chart.
     */
    val testResult = LiveEvent<Vo2TestResult?>()

    suspend fun loadVo2Test(context: Context) {
        // Only the request runs on IO; the value is set back on the caller's dispatcher.
        val result = withContext(Dispatchers.IO) { healthTestRepository.getVo2Tests(loginRepository.getUserId()) }
        testResult.value = (result as? Result.Success)?.value?.let { Vo2TestResult(it, chartData(context, it)) }
    }

    /** The last four tests, oldest first, one point each. */
    private fun chartData(context: Context, data: V02TestData): ChartData {
        // The data is taken as received: the first four tests, then sorted by date, so with dates
        // 9, 7, 5, 3, 1 the chart shows 3, 5, 7, 9.
        val tests = data.take(4).sortedBy { it.date }
        // The labels and the entries share their index, so each vo2 value sits above its own date.
        return ChartData(
            tests.map { ViewUtilsBase.formatDayMonth(context, it.date) },
            listOf(
                ChartDataSet(
                    color = R.color.color_line_chart_default,
                    chartEntryData = tests.mapIndexed { i, test -> ChartEntry(i, test.vo2.toFloat()) },
                    label = context.getString(R.string.txt_milliliters_per_minute),
                )
            ),
            R.color.text_color_chart,
            R.font.roboto_bold
        )
    }
}
