package app.diet.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.DietRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.diet.Diet
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.diet.Intake
import livedata.LiveEvent

class DietViewModel(val dietRepository: DietRepository, val settings: SettingsRepository) :
    ViewModel() {

    companion object {

        const val DEFAULT_FLAG = 0
    }

    /**
     * Raised instead of updating dietData when the load or processed data asks for consent.
     */
    val lopdRequired = LiveEvent<Boolean>()

    @Suppress("unused")
    val flagStatus = LiveEvent<Boolean>()

    val dietData = LiveEvent<DietViewData>()

    /**
     * First is whether validation passed, second is the intake value that was checked.
     */
    val intakeValidation = LiveEvent<Pair<Boolean, Int>>()

    @Suppress("unused")
    val intakeResult = LiveEvent<Pair<Int, Intake>>()

    @Suppress("unused")
    val diet = LiveEvent<Diet>()
}
