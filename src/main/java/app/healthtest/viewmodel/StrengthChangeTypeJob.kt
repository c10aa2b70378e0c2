/*
 * Rebuilds the strength result for one muscle group. The given items are sorted newest first and
 * the chart is built from them. A StrengthTestResult is then posted, carrying the group name, all
 * group names and the sorted list. It reads strengthDataByGroup, so StrengthDataRequestJob must
 * have filled that map first.
 */
package app.healthtest.viewmodel

import android.content.Context
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class StrengthChangeTypeJob(
  private val typeName: String,
  private val viewModel: StrengthTestViewModel,
  private val data: ArrayList<StrengthTestDataItem>,
  private val context: Context,
) {

  suspend fun run(coroutineScope: CoroutineScope) {
    // Keys are sorted, matching the group order StrengthDataRequestJob posts.
    val testList = viewModel.strengthDataByGroup.keys.sorted()
    val usePullDataDesc = ArrayList<StrengthTestDataItem>()
    usePullDataDesc.addAll(data.sortedWith(StrengthChangeDescDateComparatorAlt()))
    // Newest first, so the builder's take(4) picks the four latest tests.
    val largeDataSortedDesc = data.sortedWith(StrengthChangeDescDateComparator())
    val chartData = withContext(coroutineScope.coroutineContext) {
      StrengthChartDataBuilder(
        largeDataSortedDesc,
        viewModel,
        context
      ).build()
    }
    viewModel.resultEvents.postValue(
      StrengthTestResult(
        typeName,
        testList,
        usePullDataDesc,
        chartData
      )
    )
  }

  private class StrengthChangeDescDateComparator : Comparator<StrengthTestDataItem> {
    override fun compare(t1: StrengthTestDataItem, t2: StrengthTestDataItem): Int {
      return compareValues(t2.dateTest, t1.dateTest)
    }
  }

  private class StrengthChangeDescDateComparatorAlt : Comparator<StrengthTestDataItem> {
    override fun compare(t1: StrengthTestDataItem, t2: StrengthTestDataItem): Int {
      return compareValues(t2.dateTest, t1.dateTest)
    }
  }
}
