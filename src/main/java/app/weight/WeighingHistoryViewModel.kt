/*
 * Turns stored weighings into what a weight-history screen shows: one formatted row per record and
 * a line chart of a chosen body measure. The weighings are held in weightUnits and the prepared
 * rows for each measure type in weighingByType. changeType reads both and publishes a chart and
 * list through stateWeighingHistory, while stateEvent carries the loading and error flags.
 * removeRegistry deletes a record on the IO dispatcher and, on success, reruns SelectTabAction
 * with no tab; on failure it raises the error flag.
 */
package app.weight

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chart.ChartData
import app.chart.ChartDataSet
import app.chart.ChartEntry
import app.helpers.formatToUI
import app.helpers.toDate
import androidx.fragment.app.AppHelpers
import app.view.compat.ViewUtilsBase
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

class WeighingHistoryViewModel(
    private val context: Context,
    val settingsRepository: SettingsRepository,
    val healthTestRepository: HealthTestRepository,
) : ViewModel() {

    /**
     * This class only reads weightUnits and weighingByType and never assigns them. Both must be
     * filled before changeType or findWeighingById can return data; changeType resets the screen
     * state while weightUnits is empty.
     */
    var weightUnits: ArrayList<WeightUnitData> = arrayListOf()
    var weighingByType: Map<WeightDataDetailsType, List<WeightHistoryTypeItem>> = emptyMap()

    /**
     * Each mutable flow is paired with a read-only StateFlow view of the same value, and only this
     * class sets its value.
     */
    val stateWeighingHistory = MutableStateFlow(StateWeighingHistory())
    val stateWeighingHistoryFlow = stateWeighingHistory.asStateFlow()

    val stateEvent = MutableStateFlow(StateEvent())
    val stateEventFlow = stateEvent.asStateFlow()

    fun getRegionalSettings(): RegionalConfigurationDataSettings = settingsRepository.getUnitsConfig()

    /**
     * Builds one list row for a weighing. The date and time strings are the same for every type;
     * the value text and its suffix depend on weightDataType. The first argument to
     * AppHelpers.roundHalfUp is 1 in every branch except visceral fat, where it is 0.
     */
    fun createHistoryItem(
        t: WeightUnitData,
        weightDataType: WeightDataDetailsType,
        regionalSettings: RegionalConfigurationDataSettings,
        type: ActivityLevel,
    ) = when (weightDataType) {
        WeightDataDetailsType.WEIGHT -> {
            WeightHistoryTypeItem(
                dateText = formatDate(t),
                hourText = formatTime(t),
                valueText = "${AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(1, t.weight))} ${regionalSettings.kilogramsText}",
                idItemWeightData = t.id,
            )
        }
        WeightDataDetailsType.BODY_FAT -> {
            WeightHistoryTypeItem(
                dateText = formatDate(t),
                hourText = formatTime(t),
                valueText = "${AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(1, t.massFat))}%",
                idItemWeightData = t.id,
            )
        }
        WeightDataDetailsType.MUSCLE_MASS -> {
            WeightHistoryTypeItem(
                dateText = formatDate(t),
                hourText = formatTime(t),
                valueText = "${AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(1, t.massMuscle))} ${regionalSettings.kilogramsText}",
                idItemWeightData = t.id,
            )
        }
        WeightDataDetailsType.VISCERAL_FAT -> {
            WeightHistoryTypeItem(
                dateText = formatDate(t),
                hourText = formatTime(t),
                valueText = AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(0, t.adiposity)),
                idItemWeightData = t.id,
            )
        }
        WeightDataDetailsType.BONE_MASS -> {
            WeightHistoryTypeItem(
                dateText = formatDate(t),
                hourText = formatTime(t),
                valueText = "${AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(1, t.massBone))} ${regionalSettings.kilogramsText}",
                idItemWeightData = t.id,
            )
        }
        WeightDataDetailsType.PORCENTAGE_WATER -> {
            WeightHistoryTypeItem(
                dateText = formatDate(t),
                hourText = formatTime(t),
                valueText = "${AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(1, t.water))}%",
                idItemWeightData = t.id,
            )
        }
        WeightDataDetailsType.BASAL_METABOLISM -> {
            WeightHistoryTypeItem(
                dateText = formatDate(t),
                hourText = formatTime(t),
                valueText = "${AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(1, t.tmb))} Kcal",
                idItemWeightData = t.id,
            )
        }
        // Unlike the other branches, this one does not read a stored field: it computes the value
        // from the activity level passed in and the record's tmb.
        WeightDataDetailsType.DIARY_CALORIES -> {
            WeightHistoryTypeItem(
                dateText = formatDate(t),
                hourText = formatTime(t),
                valueText = "${diaryComsumedCalies(type, t.tmb).toString()} Kcal",
                idItemWeightData = t.id,
            )
        }
        WeightDataDetailsType.IMC -> {
            WeightHistoryTypeItem(
                dateText = formatDate(t),
                hourText = formatTime(t),
                valueText = AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(1, t.imc)),
                idItemWeightData = t.id,
            )
        }
    }

    /**
     * Both formatters read the user's time zone on every call, so a changed zone setting takes
     * effect on the next formatted row.
     */
    fun formatDate(t: WeightUnitData): String =
        t.dateScaleUTC.toDate()
            .formatToUI("dd/MM/yyyy", settingsRepository.getTimeZone().timeZoneByIana)

    fun formatTime(t: WeightUnitData): String =
        t.dateScaleUTC.toDate()
            .formatToUI("HH:mm", settingsRepository.getTimeZone().timeZoneByIana)

    /**
     * index selects an entry of WeightDataDetailsType.values() by position, so it must lie between
     * 0 and the number of enum constants minus one. A value outside that range throws inside the
     * coroutine.
     */
    fun changeType(index: Int) {
        if (weightUnits.isEmpty()) {
            stateWeighingHistory.value = StateWeighingHistory()
            stateEvent.value = StateEvent()
        } else {
            viewModelScope.launch {
                val type = WeightDataDetailsType.values()[index]
                // With take(4).reversed(), the chart uses at most the first four weighings in
                // reverse order. If weightUnits holds A, B, C, D, E, the points are D, C, B, A at
                // x indexes 0 to 3, and E is left out.
                val chartData = withContext(Dispatchers.Main) {
                    // Defined newCircularWeightUnits
                    val newCircularWeightUnits = weightUnits.take(4).reversed()
                    // Defined labels
                    val labels = arrayListOf<String>()
                    // Exactly one label is added per weighing, so labels[i] always belongs to x
                    // index i, even when that point's entry is skipped below.
                    newCircularWeightUnits.forEach { weightUnity ->
                        val label = ViewUtilsBase.formatDayMonth(context, weightUnity.dateScaleUTC)
                        labels.add(label)
                    }
                    // Defined dataSets
                    val dataSets = arrayListOf<ChartDataSet>()
                    val entries = arrayListOf<ChartEntry>()
                    // The x value is the position in the reversed list, not a count of the entries
                    // added. If the second of four points has the value 0, the entries keep the x
                    // indexes 0, 2 and 3, and each still lines up with its label.
                    newCircularWeightUnits.forEachIndexed { index, weightUnit ->
                        try {
                            // The activity level is read again for every weighing, although only
                            // the DIARY_CALORIES branch uses it. If this lookup or the value
                            // conversion throws, only that point is dropped and the other points
                            // are still charted.
                            val activityLevel = ActivityLevel.getType(settingsRepository.getUserInfo().activityLevel)
                            val value = when (type) {
                                WeightDataDetailsType.WEIGHT -> weightUnit.weight.toFloat()
                                WeightDataDetailsType.BODY_FAT -> weightUnit.massFat.toFloat()
                                WeightDataDetailsType.MUSCLE_MASS -> weightUnit.massMuscle.toFloat()
                                WeightDataDetailsType.VISCERAL_FAT -> weightUnit.adiposity.toFloat()
                                WeightDataDetailsType.BONE_MASS -> weightUnit.massBone.toFloat()
                                WeightDataDetailsType.PORCENTAGE_WATER -> weightUnit.water.toFloat()
                                WeightDataDetailsType.BASAL_METABOLISM -> weightUnit.tmb.toFloat()
                                WeightDataDetailsType.DIARY_CALORIES -> diaryComsumedCalies(activityLevel, weightUnit.tmb).toFloat()
                                WeightDataDetailsType.IMC -> weightUnit.imc.toFloat()
                            }
                            // A value of exactly 0 produces no point, so a record without that
                            // measure leaves a gap in the line instead of drawing a 0.
                            if (value != 0.0f) {
                                entries.add(ChartEntry(index, value))
                            }
                        } catch (t: Exception) {
                            t.printStackTrace()
                        }
                    }
                    // The chart always gets exactly one data set. Its unit suffix is the kilograms
                    // text for weight, muscle and bone; a percent sign for fat and water; Kcal for
                    // basal metabolism; and an empty string for the remaining types.
                    dataSets.add(
                        ChartDataSet(
                            color = R.color.color_line_chart_default,
                            chartEntryData = entries,
                            massType = when (type) {
                                WeightDataDetailsType.WEIGHT, WeightDataDetailsType.MUSCLE_MASS, WeightDataDetailsType.BONE_MASS -> settingsRepository.getUnitsConfig().kilogramsText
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
                // If weighingByType has no entry for the type, the list is null while the chart is
                // still shown.
                stateWeighingHistory.value = StateWeighingHistory(
                    chartData = chartData.copy(),
                    weighingHistoryList = weighingByType[type]
                )
                // A fresh StateEvent clears both the loading flag and the error flag once the
                // chart is ready.
                stateEvent.value = StateEvent()
            }
        }
    }

    /**
     * first throws NoSuchElementException when no loaded weighing has this id, so callers should
     * pass only ids taken from the rows shown on screen.
     */
    fun findWeighingById(id: String) = weightUnits.first { it.id == id }

    /** Loads the weighings again and shows the given tab. */
    suspend fun selectTab(tab: Int) = SelectTabAction(this, tab)()

    /**
     * Builds a new StateEvent, so the loading flag goes back to false along with the error flag.
     */
    fun closeDialog() {
        viewModelScope.launch {
            stateEvent.value = StateEvent(error = false)
        }
    }

    fun removeRegistry(registryId: String) {
        viewModelScope.launch {
            // The delete runs on the IO dispatcher, and the result is then handled back in
            // viewModelScope.
            val resultRemoveRegistry = withContext(Dispatchers.IO) {
                healthTestRepository.deleteWeight(registryId)
            }
            // Any Result.Success counts as a successful delete, whatever it carries. The follow-up
            // SelectTabAction gets null in place of a tab index.
            if (resultRemoveRegistry is Result.Success<*>) {
                SelectTabAction(this@WeighingHistoryViewModel, null)()
            } else {
                stateEvent.value = StateEvent(error = true)
            }
        }
    }

    /**
     * Both fields default to null, which means there is nothing to draw yet. changeType returns to
     * this empty default when there are no weighings.
     */
    data class StateWeighingHistory(
        val chartData: ChartData? = null,
        val weighingHistoryList: List<WeightHistoryTypeItem>? = null,
    )

    data class StateEvent(
        val loading: Boolean = false,
        val error: Boolean = false,
    )
}
