/*
 * Holds the repositories the Cooper job reads and the event stream it posts to. requestTestData
 * starts a CooperDataRequestJob in viewModelScope, which is cancelled with the view model.
 */
package app.healthtest.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.repository.LoginRepository
import app.repository.SettingsRepository
import livedata.LiveEvent
import app.repository.HealthTestRepository

class CooperTestViewModel(
  val loginRepository: LoginRepository,
  val settingsRepository: SettingsRepository,
  val healthTestRepository: HealthTestRepository,
) : ViewModel() {

  val resultEvents = LiveEvent<CooperTestState?>()

  //region CHART_CONFIG
  val metersLabel: String get() = settingsRepository.getUnitsConfig().metersTextAlternative

  /**
   * Any centimeters label other than exactly "cm" switches the chart to miles and to the smaller
   * threshold.
   */
  val isImperialUnit: Boolean get() = settingsRepository.getUnitsConfig().centimetersText != "cm"

  //endregion

  /** Loads the member's Cooper tests; the result (or null on failure) arrives on resultEvents. */
  fun requestTestData(context: Context) {
    viewModelScope.launch { CooperDataRequestJob(this@CooperTestViewModel, context).run(this) }
  }
}
