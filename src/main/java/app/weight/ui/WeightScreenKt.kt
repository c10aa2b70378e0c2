package app.weight.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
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
import app.helpers.CommonHelpers
import app.helpers.DateHelper
import app.weight.WeightClassicDetailViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog

/**
 * The view model is resolved through Koin with weightData and an empty string as parameters, so a
 * null weightData still reaches the view model.
 */
@Composable
fun WeightScreen(
    weightData: WeightData?,
    viewModel: WeightClassicDetailViewModel = koinViewModel(parameters = { parametersOf(weightData, "") }),
    onClickSettings: () -> Unit,
    onNavSuccess: () -> Unit,
    onBackPressed: () -> Unit
) {
    val contentState by viewModel.contentState.collectAsState()
    val uiState by viewModel.uiState.collectAsState()
    val primaryColor = viewModel.settingsRepository.appColors.primaryColor()
    val secondaryColor = viewModel.settingsRepository.appColors.secondaryColor()
    val selectedTypeState = remember { mutableStateOf(TabsWeightType.DATA) }
    val types = TabsWeightType.values()
    // Tabs follow the order of TabsWeightType.values(), and all of them are enabled.
    // TabSelectionHandler2 maps a tab index back to the enum through that same order.
    val tabs = types.map { type ->
        Pair(type.getResourceString().let { stringResource(it) }, true)
    }

    // Handle Success Navigation
    if (uiState.isSuccess) {
        onNavSuccess()
    }

    if (weightData == null) {
        // Navigate back when there is no weight data
        onBackPressed()
        // Returning here skips the error dialog and the resume reload for null data.
        return
    }

    // Data Loading / Success
    if (uiState.isLoading) {
        // Show loading indicator
        Box(modifier = Modifier.fillMaxSize()) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = primaryColor
            )
        }
    } else if (contentState.details != null) {
        Scaffold(
            bottomBar = {
                CommonHelpers.TextActionButton(
                    text = stringResource(R.string.txt_btn_save_weighing),
                    backgroundColor = primaryColor,
                    textColor = secondaryColor,
                    onClick = WeightRetryAction(viewModel)
                )
            }
        ) { padding ->
            WeightScreenContent(
                modifier = Modifier.padding(padding),
                details = contentState.details,
                intPart = contentState.intPart ?: 0,
                decimalPart = contentState.decimalPart ?: 0,
                formattedDate = DateHelper.formatIsoDate(
                    isoDate = weightData.date,
                    langCode = viewModel.settingsRepository.getUserSettings().date,
                    timeZone = viewModel.settingsRepository.getCenterSettings().timeZoneByIana
                ),
                tabs = tabs,
                selectedTab = selectedTypeState.value,
                primaryColor = primaryColor,
                onTabSelected = remember(selectedTypeState) { TabSelectionHandler2(selectedTypeState) },
                onSettingsClick = onClickSettings,
                onBackClick = onBackPressed
            )
        }
    }

    // Error Dialog
    showLevelResultDialog(
        isVisible = uiState.isError,
        config = DialogConfig(
            tittle = stringResource(R.string.txt_ops),
            subtitle = stringResource(R.string.txt_something_didnt_go_well),
            textDialog = stringResource(R.string.txt_generic_error_message),
            textPositiveBtn = stringResource(R.string.btn_txt_accept),
            onClickPositiveButton = { viewModel.saveBasculeData() },
        ),
        resultType = LevelResultScreen.ERROR
    )

    // Reload data when the screen is resumed (Android Lifecycle)
    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // This runs on every ON_RESUME, including the first one after the screen appears.
            viewModel.reload()
        }
    }
}
