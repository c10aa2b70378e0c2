package app.weight

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bascule.BasculeConfigRepository
import app.options.LoadState
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import e7.ScaleDataListener
import e7.ScaleManager
import e7.ScaleStatusListener
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * A weighing on the classic smart scale: the scale SDK's manager, its listeners and the timeout;
 * measurementEvents tells the weigh screen the weighing's state and, once done, the weight.
 */
class WeightViewModel2(
    val context: Context,
    val userRepository: BasculeConfigRepository,
    settingsRepository: SettingsRepository,
) : ViewModel() {

    /** The screen's colour (an int), for its loader and dialogs. */
    class ThemeProvider(private val settingsRepository: SettingsRepository) {
        fun theme(): Int = settingsRepository.theme.primaryColor()
    }

    class Config(val themeProvider: ThemeProvider)

    val config = Config(ThemeProvider(settingsRepository))
    val measurementEvents = MutableLiveData<Pair<LoadState, WeightData?>>()
    var timeoutTimer: MeasurementTimeoutTimer? = null
    var scaleManager: ScaleManager? = null

    val scaleStatusListener = ScaleStatusListener { connected ->
        if (connected) measurementEvents.value = Pair(LoadState.LOADING, null)
    }

    /** The scale's weighing with the body mass index for the member's height. */
    val scaleDataListener = ScaleDataListener { weighing ->
        timeoutTimer?.cancel()
        val height = userRepository.currentUser().height / 100.0
        val weight = Math.round(weighing.weight * 10) / 10.0
        val imc = if (height > 0) Math.round(weight / (height * height) * 10) / 10.0 else 0.0
        val date = LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        measurementEvents.value = Pair(LoadState.SUCCESS, WeightData(date = date, weight = weight, imc = imc))
    }

    fun onMeasurementTimeout() {
        stopScale()
        measurementEvents.value = Pair(LoadState.ERROR, null)
    }

    /** Stops the scale and the timeout and goes back to idle. */
    fun reset() {
        stopScale()
        measurementEvents.value = Pair(LoadState.IDLE, null)
    }

    private fun stopScale() {
        timeoutTimer?.cancel()
        timeoutTimer = null
        scaleManager?.let {
            it.connector?.disconnect()
            it.handler?.removeCallbacksAndMessages(null)
            it.isWorking = false
        }
        scaleManager = null
    }

    override fun onCleared() {
        stopScale()
    }
}
