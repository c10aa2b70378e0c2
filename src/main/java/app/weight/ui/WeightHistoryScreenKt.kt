/*
 * Shows the details of one weighing. It collects the view model's weight and UI state flows and
 * shows a spinner while splash loading runs. After that it shows a scaffold with an optional
 * delete button and a tabbed WeightScreen. Deleting goes through a confirmation dialog that starts
 * RemoveWeightRegistryJob in the view model's scope and then navigates back. A second dialog shows
 * while the UI state carries the error flag, and each resume reloads the data. A null weighing
 * leaves the screen without drawing anything.
 */
package app.weight.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import app.helpers.formatToUI
import app.helpers.toDate
import app.weight.RemoveWeightRegistryJob
import app.weight.UiState
import app.weight.WeightClassicDetailViewModel
import app.ui.ActionButton
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog

/**
 * showDelete only decides whether the bottom delete button is drawn; the caller can still inject
 * its own view model in place of the Koin default.
 */
@Composable
fun WeightHistoryMainScreen(
    weight: WeightData?,
    idWeightData: String?,
    showDelete: Boolean,
    viewModel: WeightClassicDetailViewModel = koinViewModel {
        // The view model is created with the weighing and its id as its parameters.
        parametersOf(
            weight,
            idWeightData
        )
    },
    onClickSettings: () -> Unit,
    onBackPressed: () -> Unit
) {
    // Both flows are collected as Compose state, so each emission recomposes the screen.
    val weightState by viewModel.weightState.collectAsState()
    val state by viewModel.uiState.collectAsState()
    val secondaryColor = viewModel.settingsRepository.colors.secondary()
    val primaryColor = viewModel.settingsRepository.colors.primaryColor()
    // Remembered flags survive recomposition but reset to their initial values when this
    // composable leaves the composition.
    var showDeleteDialog by remember { mutableStateOf(false) }

    var weightTabSelected by remember {
        mutableStateOf(TabsWeightType.DATA)
    }
    // Every tab title is paired with true, and the list follows TabsWeightType.values() order so a
    // tab index maps back to the same enum entry.
    val tabs = TabsWeightType.values().map { stringResource(it.resourceString) to true }

    if (weight != null) {
        if (state.isSplashLoading) {
            Box(modifier = Modifier.fillMaxSize()) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = secondaryColor
                )
            }
        } else {
            // While the data is still null after loading, nothing is drawn here, though the
            // dialogs below still compose.
            weightState.data?.let {
                Scaffold(
                    bottomBar = {
                        if (showDelete) {
                            // The two colours are passed swapped, so the button uses the secondary
                            // colour as its primary.
                            ActionButton(
                                text = stringResource(R.string.btn_txt_delete),
                                primaryColor = secondaryColor,
                                secondaryColor = primaryColor,
                                onClick = { showDeleteDialog = true }
                            )
                        }
                    }
                ) { innerPadding ->
                    val date = weight.date.toDate().formatToUI(
                        "dd/MM/yyyy HH:mm",
                        viewModel.settingsRepository.getTimeZone().timeZoneByIana,
                    )

                    // The date is formatted from the weighing itself in the time zone from the
                    // settings repository, for example as 05/03/2024 14:30, and not from the
                    // loaded state. onClickTab converts the index back with values()[it], so it
                    // must be a position in that list.
                    WeightScreen(
                        modifier = Modifier.padding(innerPadding),
                        data = weightState.data,
                        greaseProgress = weightState.greaseProgress,
                        muscleProgress = weightState.muscleProgress,
                        date = date,
                        listTabs = tabs,
                        tabSelected = weightTabSelected,
                        color = secondaryColor,
                        onClickTab = {
                            weightTabSelected = TabsWeightType.values()[it]
                        },
                        onClickSettings = onClickSettings,
                        onBackPressed = onBackPressed,
                    )
                }
            }
        }

        // Confirming launches the removal in viewModelScope and then closes the dialog and
        // navigates back at once, without waiting for the job to finish. The job then runs in the
        // view model's scope rather than the screen's composition. Declining only closes the
        // dialog.
        showLevelResultDialog(
            isVisible = showDeleteDialog,
            dialogScreenConfig = DialogConfig(
                title = stringResource(R.string.txt_warning),
                message = stringResource(R.string.txt_delete_measure),
                description = stringResource(R.string.txt_info_delete_measure),
                buttonLeftText = stringResource(R.string.btn_txt_yes),
                buttonRightText = stringResource(R.string.btn_txt_no),
                buttonLeftAction = {
                    viewModel.viewModelScope.launch {
                        RemoveWeightRegistryJob(viewModel).run()
                    }
                    showDeleteDialog = false
                    onBackPressed()
                },
                buttonRightAction = {
                    showDeleteDialog = false
                }
            ),
            type = LevelResultScreen.WARNING
        )

        // Visibility depends only on the error flag; accepting clears it with a fresh UiState.
        showLevelResultDialog(
            isVisible = state.isErrorNotifyDialog,
            dialogScreenConfig = DialogConfig(
                title = stringResource(R.string.txt_ops),
                message = stringResource(R.string.txt_something_didnt_go_well),
                description = stringResource(R.string.txt_generic_error_message),
                buttonText = stringResource(R.string.btn_txt_accept),
                buttonAction = {
                    viewModel.uiState.value = UiState()
                },
            ),
            type = LevelResultScreen.ERROR
        )

        // Each ON_RESUME delivered here reloads the data through refresh(); every other lifecycle
        // event is ignored.
        LifecycleEffect { event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> viewModel.refresh()
                else -> {}
            }
        }
    } else {
        // Called once when weight is null, not on every composition.
        LaunchedEffect(Unit) {
            onBackPressed()
        }
    }
}
