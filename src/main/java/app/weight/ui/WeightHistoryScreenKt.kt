package app.weight.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.health.weight.TabsWeightType
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.view.compat.ViewUtilsBase
import app.weight.WeightClassicDetailViewModel
import app.ui.button.ActionButton
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog

/**
 * Leaves through onBackPressed when weight is null; otherwise shows a spinner, the weight detail
 * and the delete and error dialogs.
 */
@Composable
fun WeightHistoryMainScreen(
    weight: WeightData?,
    title: String,
    showDelete: Boolean,
    viewModel: WeightClassicDetailViewModel = koinViewModel {
        // The view model is created with weight and title as its parameters.
        parametersOf(
            weight,
            title
        )
    },
    onClickSettings: () -> Unit,
    onBackPressed: () -> Unit
) {
    val weightState by viewModel.weightState.collectAsState()
    val state by viewModel.uiState.collectAsState()
    val settings = viewModel.settings
    val secondaryColor = settings.totalRange.secondary
    val primaryColor = settings.totalRange.primary
    var showDeleteDialog by remember { mutableStateOf(false) }

    var weightTabSelected by remember {
        mutableStateOf(TabsWeightType.DATA)
    }
    // Every tab is enabled, in TabsWeightType declaration order. onTabSelected maps the clicked
    // index back through values()[it], so the labels must keep that same order.
    val tabs = TabsWeightType.values().map { stringResource(it.resourceString) to true }

    if (weight != null) {
        // While loading, only the spinner replaces the content. The dialogs below are still
        // composed.
        if (state.loading) {
            Box(modifier = Modifier.fillMaxSize()) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = secondaryColor
                )
            }
        } else {
            // Nothing is drawn once loading ends if the view model has no data yet.
            weightState.data?.let {
                Scaffold(
                    bottomBar = {
                        if (showDelete) {
                            ActionButton(
                                text = stringResource(R.string.btn_txt_delete),
                                backgroundColor = secondaryColor,
                                textColor = primaryColor,
                                onClick = { showDeleteDialog = true }
                            )
                        }
                    }
                ) { innerPadding ->
                    val date = ViewUtilsBase.SECOND_INSTANCE.formatIsoDate(
                        weight.date,
                        settings.today.getDate(),
                        settings.timeZone.timeZoneByIana,
                    )

                    WeightScreen(
                        modifier = Modifier.padding(innerPadding),
                        data = weightState.data,
                        count = weightState.count ?: 0,
                        selected = weightState.selected ?: 0,
                        date = date,
                        tabs = tabs,
                        selectedTab = weightTabSelected,
                        colorBar = secondaryColor,
                        onTabSelected = {
                            weightTabSelected = TabsWeightType.values()[it]
                        },
                        onClickSettings = onClickSettings,
                        onBackPressed = onBackPressed,
                    )
                }
            }
        }

        // Confirming starts the removal in viewModelScope, then closes the dialog and navigates
        // back at once, without waiting for the removal to finish.
        showLevelResultDialog(
            show = showDeleteDialog,
            config = DialogConfig(
                title = stringResource(R.string.txt_warning),
                subtitle = stringResource(R.string.txt_delete_measure),
                description = stringResource(R.string.txt_info_delete_measure),
                positiveAction = stringResource(R.string.btn_txt_yes),
                negativeAction = stringResource(R.string.btn_txt_no),
                onPositiveClick = {
                    viewModel.viewModelScope.launch {
                        removeWeightRegistry(viewModel)
                    }
                    showDeleteDialog = false
                    onBackPressed()
                },
                onNegativeClick = {
                    showDeleteDialog = false
                }
            ),
            levelResult = LevelResultScreen.WARNING
        )

        // Visibility depends only on state.error, so the dialog stays up until the view model
        // clears that flag. Accepting only launches loadWeightError and does not hide the dialog
        // here.
        showLevelResultDialog(
            show = state.error,
            config = DialogConfig(
                title = stringResource(R.string.txt_ops),
                subtitle = stringResource(R.string.txt_something_didnt_go_well),
                description = stringResource(R.string.txt_generic_error_message),
                positiveAction = stringResource(R.string.btn_txt_accept),
                onPositiveClick = {
                    viewModel.viewModelScope.launch {
                        loadWeightError(viewModel)
                    }
                },
            ),
            levelResult = LevelResultScreen.ERROR
        )

        // Reloads on every resume, including the first one after the screen opens. Data changed
        // elsewhere is therefore picked up on return.
        LifecycleEffect { event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> viewModel.refresh()
                else -> {}
            }
        }
    } else {
        // Called on every composition while weight is null, not just once.
        onBackPressed()
    }
}
