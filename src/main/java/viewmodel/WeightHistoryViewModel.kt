/*
 * Keeps the member's weighing history and charts one measure of it. getWeights fetches the
 * history, refills weightUnits newest first, then calls loadWeightsOnTypeChange for the tab's
 * measure. That call picks the four newest weighings, reads the chosen field from each and posts
 * the whole list, the type and a one-line chart in weightsData. deleteScale reports only whether
 * the delete succeeded.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chart.ChartData
import app.chart.ChartDataSet
import app.chart.ChartEntry
import app.repository.HealthTestRepository
import app.repository.SettingsRepository
import app.view.compat.ViewUtilsBase
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import com.zalnerix.common.entities.uimodel.health.weight.ActivityLevel
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import com.zalnerix.common.entities.uimodel.health.weight.diaryComsumedCalies
import data.Result
import kotlinx.coroutines.launch
import livedata.LiveEvent

/**
 * The health tests' weighing history (WeigingHistoryFragment): the member's weighings newest first
 * and, for the measure shown, a chart of the last four. A failed load posts null.
 */
class WeightHistoryViewModel(
    private val context: Context,
    val configurationRepository: SettingsRepository,
    private val healthTestRepository: HealthTestRepository,
) : ViewModel() {

    /**
     * Cleared and refilled on every successful load. loadWeightsOnTypeChange reads it, so calling
     * that before any load posts an empty chart. The posted Triple holds this same list, not a
     * copy.
     */
    val weightUnits = ArrayList<WeightUnitData>()
    val weightsData = MutableLiveData<Triple<List<WeightUnitData>, WeightDataDetailsType, ChartData>?>()
    /** True once a weighing is deleted, false when the delete fails. */
    val errorDeleteWeight = LiveEvent<Boolean>()
    val finishActivity = LiveEvent<Boolean>()

    /** Loads the weighings and shows the measure at the tab position (the first when null). */
    fun getWeights(context: Context, lastPosition: Int?) {
        viewModelScope.launch {
            when (val result = healthTestRepository.getWeightHistory()) {
                is Result.Success -> {
                    weightUnits.clear()
                    weightUnits.addAll(result.value.history.sortedByDescending { it.dateScaleUTC })
                    // lastPosition must be a valid index into WeightDataDetailsType.entries, so
                    // the tab order has to match the enum's declaration order.
                    loadWeightsOnTypeChange(WeightDataDetailsType.entries[lastPosition ?: 0], context)
                }
                is Result.Failure -> weightsData.value = null
            }
        }
    }

    fun loadWeightsOnTypeChange(type: WeightDataDetailsType, context: Context) {
        // Newest first, take(4), then reversed: the oldest of the four newest is plotted at x = 0.
        val last = weightUnits.take(4).reversed()
        // The activity level is read on every call, but only the DIARY_CALORIES branch uses it.
        val activityLevel = ActivityLevel.getType(configurationRepository.getUserInfo().activityLevel)
        // A zero reading is "not measured" and leaves a gap in the line.
        val entries = last.mapIndexedNotNull { i, w ->
            val value = when (type) {
                WeightDataDetailsType.WEIGHT -> w.weight
                WeightDataDetailsType.BODY_FAT -> w.massFat
                WeightDataDetailsType.MUSCLE_MASS -> w.massMuscle
                WeightDataDetailsType.VISCERAL_FAT -> w.adiposity
                WeightDataDetailsType.BONE_MASS -> w.massBone
                WeightDataDetailsType.PORCENTAGE_WATER -> w.water
                WeightDataDetailsType.BASAL_METABOLISM -> w.tmb
                // Converted to Double so every branch yields the same type before toFloat.
                WeightDataDetailsType.DIARY_CALORIES -> diaryComsumedCalies(activityLevel, w.tmb).toDouble()
                WeightDataDetailsType.IMC -> w.imc
            }.toFloat()
            // Example: values 80, 0, 79, 78 give entries (0,80), (2,79), (3,78). Label 1 stays in
            // place with no point above it.
            if (value != 0F) ChartEntry(i, value) else null
        }
        // Labels cover all four weighings, including zero ones, so each x index keeps its date.
        val chartData = ChartData(
            last.map { ViewUtilsBase.formatDayMonth(context, it.dateScaleUTC) },
            listOf(ChartDataSet(color = R.color.color_line_chart_default, chartEntryData = entries)),
            R.color.text_color_chart,
            R.font.roboto_bold
        )
        weightsData.value = Triple(weightUnits, type, chartData)
    }

    fun deleteScale(id: String) {
        viewModelScope.launch {
            // weightUnits is not reloaded here. The list and chart change only on a later
            // getWeights.
            errorDeleteWeight.value = healthTestRepository.deleteWeight(id) is Result.Success
        }
    }
}
