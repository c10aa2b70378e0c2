package app.weight

import androidx.lifecycle.ViewModel
import app.manualweight.ManualRegisterWeightRepository
import app.repository.SettingsRepository
import livedata.LiveEvent

class RegisterWeightViewModel(
    private val settingsRepository: SettingsRepository,
    private val manualRegisterWeightRepository: ManualRegisterWeightRepository
) : ViewModel() {

    /**
     * Any length label other than exactly "cm" means inches. It is lazy, so it keeps the first
     * value read.
     */
    val isInches by lazy { settingsRepository.units.centimetersText != "cm" }

    val refreshTrigger = LiveEvent<Boolean>()
}
