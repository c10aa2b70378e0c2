package app.weight

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chart.ChartData
import app.chart.ChartDataSet
import app.chart.ChartEntry
import app.helpers.formatToUI
import app.helpers.roundTo
import app.helpers.toChartLabel
import app.helpers.toDate
import app.helpers.toUI
import app.repository.HealthTestRepository
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import com.zalnerix.common.entities.uimodel.health.weight.ActivityLevel
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import com.zalnerix.common.entities.uimodel.health.weight.diaryComsumedCalies
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Turns stored weighings into per-metric history rows and a chart of the latest readings. A failed
 * delete is reported through stateEvent.
 */
class WeighingHistoryViewModel(
    private val context: Context,
    private val settingsRepository: SettingsRepository,
    private val healthTestRepository: HealthTestRepository,
) : ViewModel() {

    /**
     * changeType reads this list and findWeighingById searches it, so it must be filled before
     * either is called.
     */
    var weightUnits: ArrayList<WeightUnitData> = arrayListOf()
    /**
     * changeType takes its history list from here. A type with no key here yields a null list.
     */
    var weighingByType: Map<WeightDataDetailsType, List<WeightHistoryTypeItem>> = emptyMap()

    private val _stateWeighingHistory = MutableStateFlow(StateWeigingHistory())
    val stateWeighingHistory = _stateWeighingHistory.asStateFlow()

    private val _stateEvent = MutableStateFlow(StateEvent())
    val stateEvent = _stateEvent.asStateFlow()

    fun getRegionalSettings(): RegionalConfigurationDataSettings = settingsRepository.getRegionalSettings()

    /**
     * Each metric is rounded to one decimal, except VISCERAL_FAT, which is rounded to a whole
     * number. Weight, muscle and bone mass take the regional kilograms text. VISCERAL_FAT and IMC
     * carry no unit.
     */
    fun createHistoryItem(
        t: WeightUnitData,
        weightDataType: WeightDataDetailsType,
        regionalSettings: RegionalConfigurationDataSettings,
        type: ActivityLevel,
    ) = when (weightDataType) {
        WeightDataDetailsType.WEIGHT -> {
            WeightHistoryTypeItem(
                title = formatDate(t),
                subtitle = formatTime(t),
                content = "${t.weight.roundTo(1).toUI()} ${regionalSettings.kilogramsText}",
                idWeightingUnity = t.id,
            )
        }
        WeightDataDetailsType.BODY_FAT -> {
            WeightHistoryTypeItem(
                title = formatDate(t),
                subtitle = formatTime(t),
                content = "${t.massFat.roundTo(1).toUI()}%",
                idWeightingUnity = t.id,
            )
        }
        WeightDataDetailsType.MUSCLE_MASS -> {
            WeightHistoryTypeItem(
                title = formatDate(t),
                subtitle = formatTime(t),
                content = "${t.massMuscle.roundTo(1).toUI()} ${regionalSettings.kilogramsText}",
                idWeightingUnity = t.id,
            )
        }
        WeightDataDetailsType.VISCERAL_FAT -> {
            WeightHistoryTypeItem(
                title = formatDate(t),
                subtitle = formatTime(t),
                content = t.adiposity.roundTo(0).toUI(),
                idWeightingUnity = t.id,
            )
        }
        WeightDataDetailsType.BONE_MASS -> {
            WeightHistoryTypeItem(
                title = formatDate(t),
                subtitle = formatTime(t),
                content = "${t.massBone.roundTo(1).toUI()} ${regionalSettings.kilogramsText}",
                idWeightingUnity = t.id,
            )
        }
        WeightDataDetailsType.PORCENTAGE_WATER -> {
            WeightHistoryTypeItem(
                title = formatDate(t),
                subtitle = formatTime(t),
                content = "${t.water.roundTo(1).toUI()}%",
                idWeightingUnity = t.id,
            )
        }
        WeightDataDetailsType.BASAL_METABOLISM -> {
            WeightHistoryTypeItem(
                title = formatDate(t),
                subtitle = formatTime(t),
                content = "${t.tmb.roundTo(1).toUI()} Kcal",
                idWeightingUnity = t.id,
            )
        }
        WeightDataDetailsType.DIARY_CALORIES -> {
            WeightHistoryTypeItem(
                title = formatDate(t),
                subtitle = formatTime(t),
                content = "${diaryComsumedCalies(type, t.tmb).toString()} Kcal",
                idWeightingUnity = t.id,
            )
        }
        WeightDataDetailsType.IMC -> {
            WeightHistoryTypeItem(
                title = formatDate(t),
                subtitle = formatTime(t),
                content = t.imc.roundTo(1).toUI(),
                idWeightingUnity = t.id,
            )
        }
    }

    /**
     * Dates and times are shown in the center's IANA time zone, not the device's, so every user of
     * a center sees the same day and hour.
     */
    fun formatDate(t: WeightUnitData): String =
        t.dateScaleUTC.toDate()
            .formatToUI("dd/MM/yyyy", settingsRepository.getCenterInfo().timeZoneByIana)

    fun formatTime(t: WeightUnitData): String =
        t.dateScaleUTC.toDate()
            .formatToUI("HH:mm", settingsRepository.getCenterInfo().timeZoneByIana)

    /**
     * An empty weightUnits resets both states to their defaults, clearing any earlier chart and
     * list.
     */
    fun changeType(index: Int) {
        if (weightUnits.isEmpty()) {
            _stateWeighingHistory.value = StateWeigingHistory()
            _stateEvent.value = StateEvent()
        } else {
            viewModelScope.launch {
                // The index must be a valid ordinal of WeightDataDetailsType, or this throws.
                val type = WeightDataDetailsType.values()[index]
                val chartData = withContext(Dispatchers.Main) {
                    // Defined newCircularWeightUnits
                    val newCircularWeightUnits = weightUnits.takeLast(4)
                    // Defined labels
                    val labels = arrayListOf<String>()
                    // A label is added for every weighing, even one whose value is later dropped.
                    // This keeps label positions matching entry indexes.
                    newCircularWeightUnits.forEach { weightUnity ->
                        val label = weightUnity.dateScale.toChartLabel(context)
                        labels.add(label)
                    }
                    // Defined dataSets
                    val dataSets = arrayListOf<ChartDataSet>()
                    val entries = arrayListOf<ChartEntry>()
                    // The entry x value is the weighing's position among the last four, not a
                    // count of kept entries. A gap stays where a zero value is skipped.
                    newCircularWeightUnits.forEachIndexed { index, weightUnit ->
                        try {
                            val activityLevel = ActivityLevel.getType(settingsRepository.getUserRegistryData().activityLevel)
                            val value = when (type) {
                                WeightDataDetailsType.WEIGHT -> weightUnit.weight.toFloat()
                                WeightDataDetailsType.BODY_FAT -> weightUnit.massFat.toFloat()
                                WeightDataDetailsType.MUSCLE_MASS -> weightUnit.massMuscle.toFloat()
                                WeightDataDetailsType.VISCERAL_FAT -> weightUnit.adiposity.toFloat()
                                WeightDataDetailsType.BONE_MASS -> weightUnit.massBone.toFloat()
                                WeightDataDetailsType.PORCENTAGE_WATER -> weightUnit.water.toFloat()
                                WeightDataDetailsType.BASAL_METABOLISM -> weightUnit.tmb.toFloat()
                                WeightDataDetailsType.DIARY_CALORIES -> diaryComsumedCalies(activityLevel, weightUnit.tmb)
                                WeightDataDetailsType.IMC -> weightUnit.imc.toFloat()
                            }
                            // A zero reading is treated as "not measured" and is left out of the
                            // chart.
                            if (value != 0.0f) {
                                entries.add(ChartEntry(index, value))
                            }
                        } catch (t: Exception) {
                            t.printStackTrace()
                        }
                    }
                    dataSets.add(
                        ChartDataSet(
                            color = R.color.color_line_chart_default,
                            entries = entries,
                            massType = when (type) {
                                // VISCERAL_FAT, IMC and DIARY_CALORIES fall to the empty unit.
                                WeightDataDetailsType.WEIGHT, WeightDataDetailsType.MUSCLE_MASS, WeightDataDetailsType.BONE_MASS -> settingsRepository.getRegionalSettings().kilogramsText
                                WeightDataDetailsType.BODY_FAT, WeightDataDetailsType.PORCENTAGE_WATER -> "%"
                                WeightDataDetailsType.BASAL_METABOLISM -> "Kcal"
                                else -> ""
                            },
                        )
                    )
                    // Defined ChartData
                    return@withContext ChartData(
                        labels,
                        dataSets,
                        R.color.text_color_chart,
                        R.font.roboto_bold,
                    )
                }
                _stateWeighingHistory.value = StateWeigingHistory(
                    chartData = chartData.copy(),
                    weigingHistoryList = weighingByType[type]
                )
                // The event state is reset after each chart change, clearing any pending error
                // dialog.
                _stateEvent.value = StateEvent()
            }
        }
    }

    /**
     * Throws NoSuchElementException when no weighing has this id.
     */
    fun findWeighingById(id: String) = weightUnits.first { it.id == id }

    fun closeDialog() {
        viewModelScope.launch {
            // Replacing the whole StateEvent also resets loading and the success flag to false.
            _stateEvent.value = StateEvent(removeWeigingHistoryRegistryError = false)
        }
    }

    fun removeRegistry(registryId: String) {
        viewModelScope.launch {
            // The delete runs on the IO dispatcher. Its result is handled back on the ViewModel's
            // scope.
            val resultRemoveRegistry = withContext(Dispatchers.IO) {
                healthTestRepository.removeRegistry(
                    registryId = registryId
                )
            }
            // Only a success reloads the history. Any other result raises the error flag, which
            // stays set until closeDialog.
            if (resultRemoveRegistry is Result.Success) {
                loadWeigingHistory()
            } else {
                _stateEvent.value = StateEvent(removeWeigingHistoryRegistryError = true)
            }
        }
    }

    data class StateWeigingHistory(
        val chartData: ChartData? = null,
        val weigingHistoryList: List<WeightHistoryTypeItem>? = null,
    )

    data class StateEvent(
        val loading: Boolean = false,
        val removeWeigingHistoryRegistrySuccess: Boolean = false,
        val removeWeigingHistoryRegistryError: Boolean = false,
    )
}
