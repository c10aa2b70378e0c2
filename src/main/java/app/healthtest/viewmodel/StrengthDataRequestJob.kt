/*
 * Fetches the user's strength tests on Dispatchers.IO and groups them by muscle group into the
 * view model's shared map. It then posts a StrengthTestResult for the group first in sorted key
 * order, with that group's items newest first and its chart. A repository failure, an empty result
 * or any exception while building posts null instead.
 */
package app.healthtest.viewmodel

import android.content.Context
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import data.Result

internal class StrengthDataRequestJob(
  private val viewModel: StrengthTestViewModel,
  private val context: Context,
) {

  suspend fun run(coroutineScope: CoroutineScope) {
    val strengthTestsResponse = withContext(Dispatchers.IO) {
      val userId = viewModel.loginRepository.getUserId()
      viewModel.healthTestRepository.getStrengthTests(userId)
    }
    when (strengthTestsResponse) {
      is Result.Success -> {
        // Clearing first keeps groups from an earlier load from mixing with this one.
        viewModel.strengthDataByGroup.clear()
        for (strengthTestResponse in strengthTestsResponse.value) {
          // Items keep their delivered order within each group; a new group name starts a one-item
          // list.
          if (viewModel.strengthDataByGroup.containsKey(strengthTestResponse.muscleGroupName)) {
            viewModel.strengthDataByGroup[strengthTestResponse.muscleGroupName]
              ?.add(strengthTestResponse)
          } else {
            viewModel.strengthDataByGroup[strengthTestResponse.muscleGroupName] =
              arrayListOf(
                strengthTestResponse
              )
          }
        }
        try {
          // With no tests the key list is empty, so index 0 throws and the catch posts null.
          val muscleGroupNamesSorted = viewModel.strengthDataByGroup.keys.sorted()
          val dataTempSorted =
            viewModel.strengthDataByGroup[muscleGroupNamesSorted[0]]!!
          val usePullDataDesc = ArrayList<StrengthTestDataItem>()
          usePullDataDesc.addAll(dataTempSorted.sortedWith(StrengthRequestDateComparatorAlt()))
          // Also sorted newest first (t2 before t1), so the builder's take(4) charts the four
          // latest tests.
          val largeDataSortedAsc = dataTempSorted.sortedWith(StrengthRequestDateComparator())
          // The chart is built in the passed scope's context rather than on Dispatchers.IO.
          val strengthChartData = withContext(coroutineScope.coroutineContext) {
            StrengthChartDataBuilder(
              largeDataSortedAsc,
              viewModel,
              context
            ).build()
          }
          viewModel.resultEvents.postValue(
            StrengthTestResult(
              muscleGroupNamesSorted[0],
              muscleGroupNamesSorted,
              usePullDataDesc,
              strengthChartData
            )
          )
        } catch (e: Exception) {
          viewModel.resultEvents.postValue(null)
        }
      }
      is Result.Failure -> {
        viewModel.resultEvents.postValue(null)
      }
      else -> {
        // no-op
      }
    }
  }

  private class StrengthRequestDateComparator : Comparator<StrengthTestDataItem> {
    override fun compare(t1: StrengthTestDataItem, t2: StrengthTestDataItem): Int {
      return compareValues(t2.dateTest, t1.dateTest)
    }
  }

  private class StrengthRequestDateComparatorAlt : Comparator<StrengthTestDataItem> {
    override fun compare(t1: StrengthTestDataItem, t2: StrengthTestDataItem): Int {
      return compareValues(t2.dateTest, t1.dateTest)
    }
  }
}
