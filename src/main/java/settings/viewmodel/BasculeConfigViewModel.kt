package settings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bascule.BasculeConfigRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import livedata.LiveEvent

/** The smart-scale profile (BasculeConfigFragment): the form's profile and its saving. */
class BasculeConfigViewModel(
    val settingsRepository: SettingsRepository,
    val basculeRepository: BasculeConfigRepository
) : ViewModel() {

    val basculeConfig = MutableLiveData<BasculeConfig>()
    val saveCompleted = LiveEvent<Boolean>()

    /** Heights in feet and inches when the center's length unit isn't centimetres. */
    fun isImperialSystem() = settingsRepository.units.centimetersText != "cm"

    fun save(config: BasculeConfig) {
        basculeRepository.saveConfig(config)
        saveCompleted.value = true
    }
}
