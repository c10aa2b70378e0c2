/*
 * Turns strength tests into a two-line chart. The first four items given are re-sorted oldest
 * first and labelled with day and month. Repetitions go on the default line and weight on a filled
 * blue line, in kilograms, or in pounds when the units config is not "cm".
 */
package app.healthtest.viewmodel

import app.view.compat.ViewUtilsBase
import android.content.Context
import androidx.fragment.app.AppHelpers
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem
import app.chart.ChartData
import app.chart.ChartDataSet
import app.chart.ChartEntry

internal class StrengthChartDataBuilder(
  private val strengthTests: List<StrengthTestDataItem>,
  private val viewModel: StrengthTestViewModel,
  private val context: Context,
) {

  fun build(): ChartData {
    val chartLabels = ArrayList<String>()
    // The request jobs pass items newest first, so take(4) keeps the four latest, and the
    // comparator then orders them ascending for the x axis.
    val testSorted =
      strengthTests.take(
        4
      ).sortedWith(StrengthDateComparator()) // take(4) para recojer los 4 últimos test si existen

    for (strengthTest in testSorted) {
      chartLabels.add(ViewUtilsBase.formatDayMonth(context, strengthTest.dateTest))
    }

    val sparseArrayReps = ArrayList<ChartEntry>()
    // Entry index i matches label i because both loops walk the same sorted list.
    for (i in testSorted.indices) {
      sparseArrayReps.add(
        ChartEntry(
          i,
          testSorted[i].repetitions
        )
      )
    }

    val sparseArrayWeight = ArrayList<ChartEntry>()
    for (i in testSorted.indices) {
      sparseArrayWeight.add(
        ChartEntry(
          i,
          if (viewModel.settingsRepository.getUnitsConfig().centimetersText != "cm") {
            // Pounds from kilogramsToPounds, rounded to one decimal; the comma-to-dot replace lets
            // a comma decimal separator parse as a float.
            AppHelpers.formatDecimals(
              AppHelpers.kilogramsToPounds(testSorted[i].weight),
              1
            )
              .replace(",", ".")
              .toFloat()
          } else {
            testSorted[i].weight.toFloat()
          }
        )
      )
    }

    val dataSets = arrayListOf(
      ChartDataSet(
        color = R.color.color_line_chart_default,
        chartEntryData = sparseArrayReps
      ),
      ChartDataSet(
        color = R.color.color_line_chart_blue,
        chartEntryData = sparseArrayWeight,
        filled = true,
        threshold = 20f
      )
    )

    return ChartData(
      chartLabels,
      dataSets,
      R.color.text_color_chart,
      R.font.roboto_bold
    )
  }

  private class StrengthDateComparator : Comparator<StrengthTestDataItem> {
    override fun compare(t1: StrengthTestDataItem, t2: StrengthTestDataItem): Int {
      return compareValues(t1.dateTest, t2.dateTest)
    }
  }
}
