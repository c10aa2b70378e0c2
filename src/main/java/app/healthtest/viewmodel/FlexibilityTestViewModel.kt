/*
 * Fetches the member's flexibility tests and shows them with a chart. The repository call runs on
 * the IO dispatcher. The state, with its chart built from the caller's context, is then set on
 * resultListLiveData, or null is set if the request failed. chartData turns up to four tests into
 * date labels and one centimetre line.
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
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestData
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import livedata.LiveEvent

/** The member's flexibility tests with their chart. */
data class FlexibilityTestState(val testList: FlexibilityTestData, val chartData: ChartData?)

/** The flexibility test screen's view model; a null on resultListLiveData tells the screen the load failed. */
class FlexibilityTestViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val healthTestRepository: HealthTestRepository,
) : ViewModel() {

    val resultListLiveData = LiveEvent<FlexibilityTestState?>()

    suspend fun loadFlexibilityData(context: Context) {
        // Only the request runs on IO; after withContext returns, the assignment runs back on the
        // caller's dispatcher.
        val result = withContext(Dispatchers.IO) { healthTestRepository.getFlexibilityTests(loginRepository.getUserId()) }
        // Any result that is not Success becomes null, and a Success always carries a chart.
        resultListLiveData.value = (result as? Result.Success)?.value?.let { FlexibilityTestState(it, chartData(context, it)) }
    }

    /** The last four tests, oldest first, one point each (centimetres reached). */
    private fun chartData(context: Context, data: FlexibilityTestData): ChartData {
        // take(4) keeps the first four tests in the order received, and the sort then puts them by
        // date; for example, dates 10, 8, 6, 4, 2 give 4, 6, 8, 10.
        val tests = data.tests.take(4).sortedBy { it.date }
        // Each label and each entry share the index i, so point 0 sits under the earliest date
        // label.
        return ChartData(
            tests.map { ViewUtilsBase.formatDayMonth(context, it.date) },
            listOf(
                ChartDataSet(
                    color = R.color.color_line_chart_default,
                    chartEntryData = tests.mapIndexed { i, test -> ChartEntry(i, test.centimeters.toFloat()) },
                    label = context.getString(R.string.txt_centimeters_label),
                )
            ),
            R.color.text_color_chart,
            R.font.roboto_bold
        )
    }
}
