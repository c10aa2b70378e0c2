/*
 * Composes the weighing result screen: the bottom save button launches the save, and the body
 * shows today's date, the view model's health data and status, and tabs for the ResultStep
 * sections. currentStep holds the chosen tab, and levelResultError links a failed save to the
 * error dialog, which clears it. Each resume reloads the details, and the collected uiStateFlow
 * recomposes the body with them.
 */
package app.weight.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.weight.WeightDetailsProViewModel
import app.components.TextActionButton as PrimaryButton
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog

@Composable
fun WeightDataScreen(
    weightData: WeightDataPro,
    onClickBack: () -> Unit,
    onClickSettings: () -> Unit,
    onNavSuccess: () -> Unit,
    viewModel: WeightDetailsProViewModel = getViewModel { parametersOf(weightData) }
) {
    val primaryColor = viewModel.settingsRepository.colors.primary()
    val secondaryColor = viewModel.settingsRepository.colors.secondary()

    // Remembered so the selected tab survives recomposition; starts on the obtained-data step.
    val currentStep = remember { mutableStateOf(ResultStep.OBTAINED_DATA) }
    // One label per step, each paired with true, in ResultStep order so tab index i matches
    // values()[i].
    val subSections = ResultStep.values().map { Pair(stringResource(it.labelRes), true) }
    // Shows the error dialog when saving the weighing fails
    val levelResultError = remember { mutableStateOf(false) }

    // Collecting the flow as state makes each new emission, such as one after a reload, recompose
    // this screen.
    val uiState = viewModel.uiStateFlow.collectAsState()

    // A failed save sets levelResultError to true, which feeds the error dialog below; a
    // successful one calls onNavSuccess.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            PrimaryButton(
                backgroundColor = primaryColor,
                textColor = secondaryColor,
                text = stringResource(R.string.txt_btn_save_weighing),
                onClick = LaunchRefreshAction(viewModel, onNavSuccess, levelResultError)
            )
        }
    ) { paddingValue ->
        val rawDate = viewModel.settingsRepository.getRegionalConfiguration().date
        // The regional configuration supplies the date pattern, applied with the device's default
        // locale.
        val formattedDate = SimpleDateFormat(rawDate, Locale.getDefault())
        // Formatted from the current time on each recomposition of the body.
        val todayDate = formattedDate.format(Calendar.getInstance().time)
        val settings = viewModel.settingsRepository.getRegionalConfiguration()

        // The selection handler is remembered per currentStep, so the same instance is reused
        // across recompositions.
        WeightDataScreenContent(
            modifier = Modifier.padding(paddingValue),
            primaryColor = primaryColor,
            onClickBack = onClickBack,
            onClickSettings = onClickSettings,
            weightData = weightData,
            dateText = todayDate,
            healthData = uiState.value.healthData,
            healthStatus = uiState.value.healthStatus,
            settings = settings,
            subSections = subSections,
            selectedSection = currentStep.value,
            onSelectedSection = remember(currentStep) { SectionSelectionHandler(currentStep) }
        )
    }

    // Fed the current error flag; close and try-again both only reset it to false, so retrying
    // needs another press of save.
    showLevelResultDialog(
        levelResultError.value,
        DialogConfig(
            title = stringResource(R.string.txt_ops),
            message = stringResource(R.string.txt_something_didnt_go_well),
            description = stringResource(R.string.msg_impossible_to_perform_the_action) + "\n" +
                stringResource(R.string.msg_remember_connection_status),
            buttonText = stringResource(R.string.btn_txt_try_again),
            closeAction = { levelResultError.value = false },
            buttonAction = { levelResultError.value = false }
        ),
        LevelResultScreen.ERROR
    )

    // On each ON_RESUME event the details are reloaded in the view model's scope; other events are
    // ignored.
    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.viewModelScope.launch { viewModel.loadWeightDetails() }
        }
    }
}
