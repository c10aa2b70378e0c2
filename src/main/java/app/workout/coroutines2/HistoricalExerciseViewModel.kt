/*
 * Loads the history of one exercise once, when the view model is created, and exposes it as a
 * single UI state flow. The repository result is grouped by completion date into session entries.
 * The same pass picks each date's best repetitions-by-kilograms set for a line chart, and the best
 * such set overall as a record. The grouped list, chart data and record are cached in fields, so
 * updateSelectedOption can republish them with a new option without reloading. A failed load only
 * raises errorRequest.
 */
package app.workout.coroutines2

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.fragment.app.AppHelpers
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chart.ChartData
import app.chart.ChartDataSet
import app.chart.ChartEntry
import app.repository.SettingsRepository
import app.timer.YourSeriesRecord
import app.view.compat.ViewUtilsBase
import app.workout.repository.HistoryRepository
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.HistoricalSerie
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType
import data.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.LinkedHashMap
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Loading starts in init, so the exercise id and repositories must be ready at construction.
 */
class HistoricalExerciseViewModel(
    private val context: Context,
    val settings: SettingsRepository,
    private val workoutRepository: HistoryRepository,
    private val idExercise: String
) : ViewModel() {

    /**
     * Single snapshot the screen renders: errorRequest is set on load failure, while the list,
     * chart and record come from the cached fields.
     */
    data class HistoricalExerciseUiState(
        val loading: Boolean = false,
        val optionSelected: String? = null,
        val historialExerciseList: List<Map.Entry<SessionKey, Map<String, List<HistoricalSerie>>>>? = null,
        val chartDataList: ChartData? = null,
        val yourSeriesRecordConfig: YourSeriesRecord? = null,
        val errorRequest: Boolean = false
    )

    //region UiState

    /**
     * UiState.
     */
    private val _uiState = MutableStateFlow(HistoricalExerciseUiState())

    /**
     * UiState Flow.
     */
    val uiState = _uiState.asStateFlow()

    //endregion UiState

    //region Properties

    private var historicalExerciseList: List<Map.Entry<SessionKey, Map<String, List<HistoricalSerie>>>>? =
        null

    /**
     * Rebuilt at the end of every groupSeriesByDate call and reused by updateSelectedOption
     * without reloading.
     */
    private var chartData: ChartData? = null

    /**
     * Counts only dates that produced a chart point; set by groupSeriesByDate.
     */
    private var chartPointCount = 0

    /**
     * Mutated in place while grouping and never reset, so it holds the best qualifying set seen
     * over all calls; the same instance goes into each published state.
     */
    private val yourSeriesRecord = YourSeriesRecord()

    //region chart data

    private val xAxisLabels = arrayListOf<String>()

    /**
     * Chart working buffers, together with xAxisLabels above: groupSeriesByDate clears them first
     * and keeps the three lists index-aligned, one item per charted date.
     */
    private val chartEntries = arrayListOf<ChartEntry>()

    private val tooltipLabels = arrayListOf<String>()

    //endregion chart data

    //endregion Properties

    //region Common functions

    /**
     * Function that load historical records.
     */
    private suspend fun loadHistoricalExercise() {
        // Asks the history repository for every series of this exercise, using the VALUE_EXERCISE
        // history type.
        val resultTemplate = workoutRepository.getHistoricalExerciseList(
            idExercise,
            HistoryType.VALUE_EXERCISE
        )
        when (resultTemplate) {
            is Result.Failure -> {
                // copy keeps any list, chart and record from an earlier state, so only the two
                // flags change.
                _uiState.value = _uiState.value.copy(loading = false, errorRequest = true)
            }
            is Result.Success -> {
                // The descending sort does not set the final order, because groupSeriesByDate
                // re-sorts dates by their raw string key in ascending order.
                historicalExerciseList =
                    groupSeriesByDate(resultTemplate.data.sortedByDescending { it.dateCompleted }).entries.toList()
                // The chart and the record are filled while grouping above, so grouping must run
                // first.
                historicalExerciseList?.let {
                    // reversed() flips the ascending key order, so the screen receives the last
                    // key first.
                    _uiState.value = HistoricalExerciseUiState(
                        loading = false,
                        historialExerciseList = it.reversed(),
                        chartDataList = chartData,
                        yourSeriesRecordConfig = yourSeriesRecord
                    )
                } ?: run {
                    _uiState.value = _uiState.value.copy(loading = false, errorRequest = true)
                }
            }
        }
    }

    /**
     * Group series by date.
     *
     * @param seriesList
     */
    private fun groupSeriesByDate(seriesList: List<HistoricalSerie>): LinkedHashMap<SessionKey, Map<String, List<HistoricalSerie>>> {
        // Insertion-ordered, so the entries keep the ascending order of the sorted raw dates.
        val groupedData: LinkedHashMap<SessionKey, Map<String, List<HistoricalSerie>>> =
            linkedMapOf()
        // Clearing the buffers and the counter stops a second call from appending to the previous
        // chart.
        xAxisLabels.clear()
        chartEntries.clear()
        tooltipLabels.clear()
        chartPointCount = 0

        // Groups series by the exact dateCompleted string, so only sets with the same string share
        // one group.
        val map: MutableMap<String, MutableList<HistoricalSerie>> = mutableMapOf()
        for (element in seriesList) {
            val key = element.dateCompleted
            map.getOrPut(key) { mutableListOf() }.add(element)
        }

        val treeMap = map.toSortedMap()
        for (value in treeMap.entries) {
            // Re-renders the raw date in the user's configured IANA time zone; this string labels
            // the session, and its Calendar supplies the month, year and day.
            val date = ViewUtilsBase.formatDate(
                ViewUtilsBase.parseDate(value.key),
                "dd/MM/yyyy HH:mm:ss",
                settings.getTimeZone().timeZoneByIana
            )
            val calendar = Calendar.getInstance()
            calendar.time = ViewUtilsBase.parseDateWithFormat(date, "dd/MM/yyyy HH:mm:ss")
            val month = DateFormatSymbols.getInstance().months
            val monthName = TextAndPhotoHelpers.capitalizeFirst(month[calendar.get(Calendar.MONTH)])

            // Assigning under a key equal to an earlier one replaces that earlier entry.
            val exerciseDate = SessionKey(date, monthName, calendar.get(Calendar.YEAR))

            val pair = Pair(date, value.value)
            // Each value is a one-entry map from the formatted date to that date's series.
            groupedData[exerciseDate] = mapOf(pair)

            //region chart data
            var maxWeight = "0"
            // Best set of the date, kept as strings; "0" means no qualifying set has been found
            // yet.
            var maxRep = "0"
            val months = DateFormatSymbols.getInstance().shortMonths
            val monthShort = months[calendar.get(Calendar.MONTH)]
            val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
            var xAxis = ""

            try {
                for (element in value.value) {
                    // Only sets measured in repetitions and kilograms count toward the chart or
                    // the record.
                    if (element.volumeType != WorkoutVolumenType.REPETITIONS || element.intensityType != WorkoutIntensityType.KILOGRAMS) continue
                    val maxVolume =
                        TextAndPhotoHelpers.parseDecimal(element.volumeValue) * TextAndPhotoHelpers.parseDecimal(element.intensityValue)
                    val maxVolumeDouble =
                        TextAndPhotoHelpers.parseDecimal(maxRep) * TextAndPhotoHelpers.parseDecimal(maxWeight)
                    // Keeps the highest reps × weight, and a tie goes to the heavier weight. For
                    // example, 10×50 (500) followed by 5×100 (500) keeps 5×100, and a later 8×60
                    // (480) is ignored.
                    if (maxVolume > maxVolumeDouble ||
                        (maxVolume == maxVolumeDouble && TextAndPhotoHelpers.parseDecimal(element.intensityValue) > TextAndPhotoHelpers.parseDecimal(maxWeight))
                    ) {
                        maxWeight = element.intensityValue
                        maxRep = element.volumeValue
                        xAxis = "$dayOfMonth\n${monthShort.uppercase()}"
                    }
                    // The record is compared across all dates, not just this one, with the same
                    // heavier-weight tie rule; dateKey stores the raw, unformatted date.
                    if (maxVolume > yourSeriesRecord.maxVolume) {
                        yourSeriesRecord.volumeValue = element.volumeValue
                        yourSeriesRecord.volumeType = element.volumeType
                        yourSeriesRecord.intensityValue = element.intensityValue
                        yourSeriesRecord.intensityType = element.intensityType
                        yourSeriesRecord.maxVolume =
                            TextAndPhotoHelpers.parseDecimal(element.volumeValue) * TextAndPhotoHelpers.parseDecimal(element.intensityValue)
                        yourSeriesRecord.dateKey = value.key
                    } else if (maxVolume == yourSeriesRecord.maxVolume && TextAndPhotoHelpers.parseDecimal(element.intensityValue) > TextAndPhotoHelpers.parseDecimal(yourSeriesRecord.intensityValue)) {
                        yourSeriesRecord.volumeValue = element.volumeValue
                        yourSeriesRecord.volumeType = element.volumeType
                        yourSeriesRecord.intensityValue = element.intensityValue
                        yourSeriesRecord.intensityType = element.intensityType
                        yourSeriesRecord.maxVolume =
                            TextAndPhotoHelpers.parseDecimal(element.volumeValue) * TextAndPhotoHelpers.parseDecimal(element.intensityValue)
                        yourSeriesRecord.dateKey = value.key
                    }
                }
            } catch (e: Exception) {
                // A parse failure ends the scan of this date only: the best set found before it is
                // still charted, and later dates are still processed.
                Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT)
                    .show()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // When maxRep is still "0", the date gets no chart point and does not advance
            // chartPointCount, so the x indices stay contiguous.
            if (maxRep == "0") continue
            // y is reps times weight, with a decimal comma in the weight turned into a dot; for
            // example, "5" and "100,5" give 502.5.
            val chartEntry =
                ChartEntry(
                    chartPointCount,
                    (maxRep.toFloat() * maxWeight.replace(",", ".").toFloat()),
                )
            chartEntries.add(chartEntry)
            // The tooltip reads reps, an "x", then the weight passed through roundHalfUp(2, …) and
            // trimTrailingZeros.
            tooltipLabels.add(
                "$maxRep" + "x" + AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(2, maxWeight.replace(",", ".").toFloat()))
            )
            xAxisLabels.add(xAxis)
            chartPointCount++
            //endregion chart data
        }
        // The labels are copied into a new list, so clearing the buffer on the next call leaves
        // this chart intact. Entries are copied with x reset to their index, which matches the
        // chartPointCount order.
        chartData = ChartData(
            arrayListOf<String>().apply {
                addAll(xAxisLabels)
            },
            arrayListOf(
                ChartDataSet(
                    color = R.color.color_line_chart_default,
                    chartEntryData = ArrayList(chartEntries.mapIndexed { index, chartEntry ->
                        chartEntry.copy(x = index)
                    }),
                    label = settings.getUnitsConfig().kilogramsText
                )
            ),
            colorText = R.color.text_color_chart,
            fontText = R.font.roboto_bold
        )
        return groupedData
    }

    /**
     * Set selected option.
     *
     * @param option
     *
     */
    fun updateSelectedOption(option: String) {
        // A fresh state sets loading and errorRequest back to false and passes the list in the
        // same order as the loaded state.
        _uiState.value = HistoricalExerciseUiState(
            optionSelected = option,
            historialExerciseList = historicalExerciseList?.reversed(),
            chartDataList = chartData,
            yourSeriesRecordConfig = yourSeriesRecord
        )
    }

    //endregion Common functions

    //region Init

    init {
        // Loads once when the view model is created; viewModelScope cancels the load if the view
        // model is cleared first.
        viewModelScope.launch {
            loadHistoricalExercise()
        }
    }

    //endregion Init
}
