/*
 * Holds the repositories and the event stream shared by the strength jobs. It also holds
 * strengthDataByGroup, the muscle-group map that StrengthDataRequestJob fills and
 * StrengthChangeTypeJob reads.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem
import app.repository.LoginRepository
import app.repository.SettingsRepository
import livedata.LiveEvent
import app.repository.HealthTestRepository

class StrengthTestViewModel(
  val loginRepository: LoginRepository,
  val settingsRepository: SettingsRepository,
  val healthTestRepository: HealthTestRepository,
) : ViewModel() {

  val resultEvents = LiveEvent<StrengthTestResult?>()

  val strengthDataByGroup =
    HashMap<String, ArrayList<StrengthTestDataItem>>()
}
