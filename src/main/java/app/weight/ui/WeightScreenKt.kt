/*
 * Hosts the weight detail screen. It collects the view model's weight and UI state flows, then
 * shows either a loading spinner or a scaffold with a save button around the content overload of
 * WeightScreen. The selected tab lives in remembered local state, which TabSelectionHandler2
 * updates by index. A success flag and a missing weightData each trigger a navigation callback. An
 * error flag shows a dialog, and each ON_RESUME asks the view model to reload.
 */
package app.weight.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import com.Zaltalin.TgApp.R
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.health.weight.TabsWeightType
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import app.components.TextActionButton
import app.helpers.formatToUI
import app.helpers.toDate
import app.weight.WeightClassicDetailViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog

/**
 * The default view model is resolved through Koin with weightData and an empty string as
 * parameters, so it is created before the null check below runs.
 */
@Composable
fun WeightScreen(
    weightData: WeightData?,
    viewModel: WeightClassicDetailViewModel = koinViewModel(parameters = { parametersOf(weightData, "") }),
    onClickSettings: () -> Unit,
    onNavSuccess: () -> Unit,
    onBackPressed: () -> Unit
) {
    // Both flows are collected as Compose state, so any emission recomposes this function.
    val contentState by viewModel.weightState.collectAsState()
    val uiState by viewModel.uiState.collectAsState()
    // Primary tints the spinner, the button background and the content, and secondary colors the
    // button text.
    val primaryColor = viewModel.settingsRepository.colors.primaryColor()
    val secondaryColor = viewModel.settingsRepository.colors.secondary()
    // Remembered across recompositions. It starts on the DATA tab and is written only through
    // TabSelectionHandler2.
    val selectedTypeState = remember { mutableStateOf(TabsWeightType.DATA) }
    val types = TabsWeightType.values()
    // Each tab is labeled from its string resource and always flagged true. The list order matches
    // values(), which lets the handler map an index back to a type.
    val tabs = types.map { type ->
        Pair(type.resourceString.let { stringResource(it) }, true)
    }

    // Handle Success Navigation
    if (uiState.isSuccess) {
        // Keyed on Unit, the effect runs once while isSuccess stays true. It runs again only if
        // the flag drops and comes back, because the effect then leaves and re-enters composition.
        LaunchedEffect(Unit) { onNavSuccess() }
    }

    if (weightData == null) {
        // Navigate back when there is no weight data
        LaunchedEffect(Unit) { onBackPressed() }
        // This early return skips the spinner, the content, the error dialog and the resume
        // reload, but the success check above still runs first.
        return
    }

    // Data Loading / Success
    if (uiState.isLoading) {
        // Show loading indicator
        Box(modifier = Modifier.fillMaxSize()) {
            // Shown whenever isLoading is true, even if data already exists.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = primaryColor
            )
        }
    } else if (contentState.data != null) {
        // Reached only when the screen is not loading and data is non-null. The date is formatted
        // as dd/MM/yyyy HH:mm in the settings time zone. The tab handler is remembered against the
        // state object, so its identity stays stable across recompositions.
        Scaffold(
            bottomBar = {
                TextActionButton(
                    text = stringResource(R.string.txt_btn_save_weighing),
                    backgroundColor = primaryColor,
                    textColor = secondaryColor,
                    onClick = WeightRetryAction(viewModel)
                )
            }
        ) { padding ->
            WeightScreen(
                modifier = Modifier.padding(padding),
                data = contentState.data,
                greaseProgress = contentState.greaseProgress,
                muscleProgress = contentState.muscleProgress,
                date = weightData.date.toDate().formatToUI(
                    "dd/MM/yyyy HH:mm",
                    viewModel.settingsRepository.getTimeZone().timeZoneByIana
                ),
                listTabs = tabs,
                tabSelected = selectedTypeState.value,
                color = primaryColor,
                onClickTab = remember(selectedTypeState) { TabSelectionHandler2(selectedTypeState) },
                onClickSettings = onClickSettings,
                onBackPressed = onBackPressed
            )
        }
    }

    // Error Dialog
    showLevelResultDialog(
        isVisible = uiState.isError,
        dialogScreenConfig = DialogConfig(
            title = stringResource(R.string.txt_ops),
            message = stringResource(R.string.txt_something_didnt_go_well),
            description = stringResource(R.string.txt_generic_error_message),
            buttonText = stringResource(R.string.btn_txt_accept),
            buttonAction = { viewModel.saveBasculeData() },
        ),
        type = LevelResultScreen.ERROR
    )

    // Reload data when the screen is resumed (Android Lifecycle)
    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // Fetches the data again each time the lifecycle reaches ON_RESUME while this
            // composable is active.
            viewModel.reload()
        }
    }
}
