/*
 * Stores a manually entered weighing through the repository and reports the outcome once through a
 * LiveEvent. It also exposes whether lengths are shown in inches.
 */
package app.weight

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.manualweight.ManualRegisterWeightRepository
import app.repository.SettingsRepository
import data.Result
import kotlinx.coroutines.launch
import livedata.LiveEvent

class RegisterWeightViewModel(
    val settingsRepository: SettingsRepository,
    private val manualRegisterWeightRepository: ManualRegisterWeightRepository
) : ViewModel() {

    /**
     * Computed once on first access, so a later change to the units setting is not seen. Any label
     * other than exactly "cm" counts as inches.
     */
    val isInches by lazy { settingsRepository.units.centimetersText != "cm" }

    val refreshTrigger = LiveEvent<Boolean>()

    /** Saves the weighing (metric values, date yyyy-MM-dd); refreshTrigger tells whether it was stored. */
    fun saveRegisterWeight(weight: Double, imc: Double, fat: Double, muscle: Double, height: Int, date: String) {
        viewModelScope.launch {
            // There is no dispatcher switch, so the repository call starts on the viewModelScope
            // dispatcher.
            val result = manualRegisterWeightRepository.saveWeight(weight, imc, fat, muscle, height, date)
            refreshTrigger.value = result is Result.Success
        }
    }
}
