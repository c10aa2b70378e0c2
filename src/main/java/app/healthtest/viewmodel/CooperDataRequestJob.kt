/*
 * Fetches the user's Cooper tests on Dispatchers.IO and builds the chart in the caller's scope
 * context. It posts both in one CooperTestState, or posts null when the repository reports
 * failure.
 */
package app.healthtest.viewmodel

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import data.Result

internal class CooperDataRequestJob(
  private val viewModel: CooperTestViewModel,
  private val context: Context,
) {

  suspend fun run(coroutineScope: CoroutineScope) {
    val cooperTestsResponse = withContext(Dispatchers.IO) {
      val userId = viewModel.loginRepository.getUserId()
      viewModel.healthTestRepository.getCooperTests(userId)
    }
    when (cooperTestsResponse) {
      is Result.Success -> {
        val cooperTestResponse = cooperTestsResponse.value
        // The chart is built in the passed scope's context, not on Dispatchers.IO; when called
        // from requestTestData, that context is viewModelScope's.
        val cooperChartData = withContext(coroutineScope.coroutineContext) {
          CooperChartDataBuilder(cooperTestResponse, viewModel, context).build()
        }
        viewModel.resultEvents.postValue(
          CooperTestState(
            cooperTestResponse,
            cooperChartData
          )
        )
      }
      is Result.Failure -> {
        viewModel.resultEvents.postValue(null)
      }
    }
  }
}
