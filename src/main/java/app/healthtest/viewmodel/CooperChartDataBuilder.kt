/*
 * Turns Cooper test results into a one-line chart. Up to four tests are ordered oldest first by
 * the nested comparator and labelled with day and month. Each point is the distance in meters, or
 * in miles when the units config is not "cm".
 */
package app.healthtest.viewmodel

import app.view.compat.ViewUtilsBase
import android.content.Context
import androidx.fragment.app.AppHelpers
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestItem
import app.chart.ChartData
import app.chart.ChartDataSet
import app.chart.ChartEntry

internal class CooperChartDataBuilder(
  private val data: CooperTestData,
  private val viewModel: CooperTestViewModel,
  private val context: Context,
) {

  fun build(): ChartData {
    // take(4) keeps the first four items in the order they were delivered, before sorting; fewer
    // tests, or none, just give fewer points.
    val testSorted = data.tests.take(4).sortedWith(CooperDateComparator())

    val chartLabels = ArrayList<String>()
    for (cooperTest in testSorted) {
      chartLabels.add(ViewUtilsBase.formatDayMonth(context, cooperTest.date))
    }

    val sparseArrayMeter = ArrayList<ChartEntry>()
    for (i in testSorted.indices) {
      sparseArrayMeter.add(
        ChartEntry(
          i,
          if (viewModel.isImperialUnit) {
            // Miles rounded to two decimals: 2400 m is 2.4 km times 0.621371, about 1.491, giving
            // 1.49f. Commas become dots so that a comma decimal separator still parses.
            AppHelpers.formatDecimals(
              (testSorted[i].meters / 1000.0 * 0.621371),
              2
            )
              .replace(",", ".")
              .toFloat()
          } else {
            testSorted[i].meters.toFloat()
          }
        )
      )
    }

    val dataSets = arrayListOf(
      ChartDataSet(
        color = R.color.color_line_chart_default,
        chartEntryData = sparseArrayMeter,
        label = viewModel.metersLabel,
        threshold = if (viewModel.isImperialUnit) 5f else 500f,
      )
    )

    return ChartData(
      chartLabels,
      dataSets,
      R.color.text_color_chart,
      R.font.roboto_bold
    )
  }

  private class CooperDateComparator : Comparator<CooperTestItem> {
    override fun compare(t1: CooperTestItem, t2: CooperTestItem): Int {
      return compareValues(t1.date, t2.date)
    }
  }
}
