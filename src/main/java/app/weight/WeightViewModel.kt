package app.weight

import android.app.Application
import androidx.lifecycle.ViewModel
import livedata.LocaleUtils
import app.options.LoadState
import com.besthealth.bhBodyComposition120.BhPeopleType
import com.besthealth.bhBodyComposition120.BhSex
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro
import app.bascule.BasculeConfigRepository
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import app.scale.BodyCompositionMeasurer
import app.scale.WeightCallback
import livedata.LiveEvent
import app.ble.BleCallbackManager

class WeightViewModel(private val basculeConfigRepository: BasculeConfigRepository) : ViewModel(), WeightCallback {

    val weightEvents = LiveEvent<Pair<LoadState, WeightDataPro>>()

    private var measured: Pair<BasculeConfig, BodyCompositionMeasurer>? = null

    /**
     * The measurer for the scale profile as it is saved when asked for: the same one while the profile stays,
     * a new one once it changed (the first weighing saves it in the same visit). Gender 0 maps to male and any
     * other value to female; activity levels 3 and 4 count as athlete.
     */
    val measurer: BodyCompositionMeasurer
        get() = basculeConfigRepository.getConfig().let { config ->
            measured?.takeIf { it.first == config }?.second ?: config.run {
            BodyCompositionMeasurer(
                height = height,
                age = LocaleUtils.getAge(birthdate, "yyyy-MM-dd"),
                sex = if (gender == 0) BhSex.MALE else BhSex.FEMALE,
                peopleType = when (basculeConfigRepository.getConfig().activityLevel) {
                    in 3..4 -> BhPeopleType.ATHLETE.ordinal
                    else -> BhPeopleType.NORMAL.ordinal
                },
                callback = this@WeightViewModel
            )
        }.also { measured = config to it }
    }

    override fun onWeightMeasured(type: LoadState, weightDataPro: WeightDataPro) {
        weightEvents.value = Pair(type, weightDataPro)
    }

    /**
     * Teardown runs only when both a server and a device are set. connectedDevice is cleared
     * either way, so a second call skips teardown.
     */
    fun disconnect(application: Application) {
        val bleServer = measurer.bleServer
        if (bleServer != null && measurer.connectedDevice != null) {
            bleServer.d()
            measurer.bleServer!!.stopForeground(true)
            BleCallbackManager.Holder.instance.listeners.remove(measurer)
            application.unbindService(measurer.serviceConnection)
            measurer.serviceIntent = null
        }
        measurer.connectedDevice = null
    }

}
