/*
 * Builds the exercise history screen. WorkoutExerciseScreen reads the ui state, units config and
 * colors from a HistoricalExerciseViewModel and hands plain values to ExerciseContent, which lays
 * everything out in one LazyColumn. The column always starts with a header. While loading it shows
 * only a placeholder; otherwise it shows the list section followed by either an empty-list message
 * or the footer. Option changes go back to the view model only through updateSelectedOption.
 */
package app.workout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.chart.ChartData
import app.timer.YourSeriesRecord
import androidx.compose.ui.graphics.toArgb
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.HistoricalSerie
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.workout.coroutines2.HistoricalExerciseViewModel
import app.workout.coroutines2.SessionKey

@Composable
fun WorkoutExerciseScreen(
    idExercise: String,
    titleExercise: String,
    viewModel: HistoricalExerciseViewModel = koinViewModel {
        // Koin resolves the view model with idExercise as its parameter; this default applies only
        // when the caller passes no viewModel.
        parametersOf(idExercise)
    },
    onBackClick: () -> Unit,
) {
    // collectAsState subscribes to uiState, so each new state recomposes this function with fresh
    // values.
    val uiState by viewModel.uiState.collectAsState()
    val settingsRepository = viewModel.settings
    val regionalConfigurationDataSettings = settingsRepository.getUnitsConfig()
    val appColors = settingsRepository.colors
    // Colors become ARGB Ints widened to Long because ExerciseContent takes Long colors; toLong
    // keeps the sign, so opaque black 0xFF000000 becomes -16777216L.
    val primaryColor = appColors.primaryColor().toArgb().toLong()
    val buttonTextColor = appColors.textOnPrimaryColor().toArgb().toLong()
    ExerciseContent(
        settings = regionalConfigurationDataSettings,
        titleExercise = titleExercise,
        isLoading = uiState.loading,
        title = uiState.optionSelected.orEmpty(),
        xAxisLabels = uiState.chartDataList?.labels.orEmpty(),
        historicalList = uiState.historialExerciseList.orEmpty(),
        chartData = uiState.chartDataList,
        record = uiState.yourSeriesRecordConfig,
        primaryColor = primaryColor,
        buttonTextColor = buttonTextColor,
        onBackClick = onBackClick,
        onOptionSelected = { optionSelected, _ ->
            viewModel.updateSelectedOption(optionSelected)
        }
    )
}

/**
 * Stateless layout that takes all data as parameters; isLoading defaults to false and record to
 * null.
 */
@Composable
fun ExerciseContent(
    settings: RegionalConfigurationDataSettings,
    titleExercise: String,
    isLoading: Boolean = false,
    title: String,
    xAxisLabels: List<String>,
    historicalList: List<Map.Entry<SessionKey, Map<String, List<HistoricalSerie>>>>,
    chartData: ChartData?,
    record: YourSeriesRecord? = null,
    primaryColor: Long,
    buttonTextColor: Long,
    onBackClick: () -> Unit,
    onOptionSelected: (selectedOption: String, rangeDate: Pair<String, String>) -> Unit,
) {
    // Compartido entre las composiciones del pie del histórico
    var lastHeader: Any? = null
    // Computed once per composition and used only to choose between the empty-list message and the
    // footer.
    val isHistoricalListEmpty: Boolean = historicalList.isNullOrEmpty()
    LazyColumn(
        modifier = Modifier
            .background(colorResource(R.color.white))
    ) {
        // Encabezado
        item {
            ExerciseHeaderContent(onBackClick = onBackClick)
        }
        // Cuerpo
        if (isLoading) {
            // While loading, only the header and this placeholder are emitted; the list section,
            // empty message and footer are all skipped.
            item {
                EmptyExerciseContent(
                    primaryColor = primaryColor
                )
            }
        } else {
            item {
                // Emitted whenever loading is false, even when the history is empty.
                ExerciseListContent(
                    titleExercise = titleExercise,
                    historicalList = historicalList,
                    chartData = chartData,
                    xAxisLabels = xAxisLabels,
                    settings = settings,
                    title = title,
                    onOptionSelected = onOptionSelected
                )
            }
            // After the list section, exactly one of the empty message or the footer is shown.
            if (isHistoricalListEmpty) {
                item {
                    ExerciseEmptyListContent()
                }
            } else {
                item {
                    // The footer reads lastHeader and writes it back through onLastHeaderChange,
                    // which assigns the same local variable.
                    ExerciseFooterContent(
                        chartData = chartData,
                        historicalList = historicalList,
                        record = record,
                        lastHeader = lastHeader,
                        onLastHeaderChange = { lastHeader = it },
                        settings = settings
                    )
                }
            }
        }
    }
}
