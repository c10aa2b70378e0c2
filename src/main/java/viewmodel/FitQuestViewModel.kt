package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chart.ChartData
import app.chart.ChartDataSet
import app.chart.ChartEntry
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData

/**
 * A Fit Quest test's results (FitQuestFragment): the test as the screen shows it, and the chart of
 * the weighings it was taken with.
 */
class FitQuestViewModel : ViewModel() {
    val fitQuestData = MutableLiveData<FitQuestData>()
    val data = MutableLiveData<ChartData>()

    /** Charts the weighings by date: the weight, then muscle, fat and water, one line each. */
    fun loadFitQuest(fitQuest: FitQuestData) {
        val values = fitQuest.values
        fun line(color: Int, y: (Int) -> Float) = ChartDataSet(color, values.indices.map { ChartEntry(it, y(it)) })
        data.value = ChartData(
            values.map { it.date },
            listOf(
                line(R.color.color_line_chart_blue) { values[it].weight },
                line(R.color.color_normal_status_health) { values[it].muscle.toFloat() },
                line(R.color.color_over_status_health) { values[it].grease.toFloat() },
                line(R.color.color_line_chart_default) { values[it].water.toFloat() }
            ),
            R.color.text_color_chart,
            R.font.roboto_bold
        )
    }
}
