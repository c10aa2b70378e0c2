/*
 * Renders the weighing history screen from the view model's two state flows: a list with tabs and
 * a chart, a long-press options sheet, a delete confirmation and an error dialog. Long-pressing a
 * row stores the weighing looked up by its id in weightUnitData and opens the sheet. From the
 * sheet the user either navigates through navigateToWeightDetail or raises visibleState, and the
 * confirmation's yes button removes the record through the view model. Both tab changes and each
 * resume push the selected tab index back to the view model, and while loading a spinner replaces
 * the whole list.
 */
package app.weight.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import app.chart.ChartData
import app.options.OptionAction
import app.options.OptionsMenu
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog
import app.weight.WeighingHistoryViewModel
import app.weight.WeightHistoryTypeItem
import kotlinx.coroutines.launch

/**
 * The opt-in is required because ModalBottomSheetLayout and its state are experimental Material
 * APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WeighingHistoryScreen(
    viewModel: WeighingHistoryViewModel,
    onClickSettings: () -> Unit,
    onBackPressed: () -> Unit,
    onNavToClassicWeightDetail: (WeightUnitData, Boolean) -> Unit,
    onNavToWeightProDetail: (String) -> Unit
) {
    // Both flows are collected as Compose state, so each new emission recomposes the screen.
    val state by viewModel.stateWeighingHistoryFlow.collectAsState()
    val stateEvent by viewModel.stateEventFlow.collectAsState()
    // The sheet starts hidden. A long press shows it, and picking any option hides it again.
    val modalSheetState=rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutineScope= rememberCoroutineScope()
    val primaryColor = viewModel.settingsRepository.colors.primaryColor()
    val secondaryColor = viewModel.settingsRepository.colors.secondary()

    // Holds the weighing the sheet and the delete dialog act on. A long press sets it, and either
    // dialog button resets it to null. A null value leaves DELETE unmarked and makes SHOW_DETAILS
    // do nothing.
    val weightUnitData = remember { mutableStateOf<WeightUnitData?>(null) }
    // Holds the visibility of the delete confirmation dialog. Only the DELETE option sets it to
    // true, and both dialog buttons set it back to false.
    val visibleState = remember { mutableStateOf(false) }
    // Starts at tab 0 and survives recomposition. It is read again on every resume to reload that
    // tab.
    val selectedTab = remember { mutableStateOf(0) }

    ModalBottomSheetLayout(
        sheetContent={
            Box(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // The map pairs SHOW_DETAILS with true unconditionally. DELETE is paired with true
                // only when a weighing is selected, for example false for type 6 and true for type
                // 7.
                OptionsMenu(
                    mapOf(
                        OptionAction.SHOW_DETAILS to true,
                        OptionAction.DELETE to (weightUnitData.value!=null && (weightUnitData.value?.weighingType==5 || weightUnitData.value?.weighingType==7 || weightUnitData.value?.weighingType==8))
                    )
                ){ action ->
                    coroutineScope.launch { modalSheetState.hide() }
                    // Hiding is launched without waiting, so the chosen action runs while the
                    // sheet animates closed. Actions other than the two listed are ignored.
                    when(action){
                        OptionAction.SHOW_DETAILS -> navigateToWeightDetail(
                            weightUnitData.value,
                            onNavToWeightProDetail,
                            onNavToClassicWeightDetail
                        )
                        // This only opens the confirmation. The record is removed later, in the
                        // dialog's left button.
                        OptionAction.DELETE -> visibleState.value = true
                        else -> Unit
                    }
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = modalSheetState
    ){
        // While loading is true, a centred spinner in the primary colour replaces the list
        // entirely.
        when(stateEvent.loading){
            true -> Box(modifier = Modifier.fillMaxSize()) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = primaryColor
                )
            }
            // A null history list is passed as empty, so the list shows its no-data row instead of
            // tabs and rows.
            false -> WeighingHistoryList(
                titleText = stringResource(id = R.string.txt_weiging_history_title),
                chartData = state.chartData,
                weighingHistoryList = state.weighingHistoryList ?: listOf(),
                selectedTab = selectedTab.value,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
                onChangeTab = TabSelectionHandler(
                    viewModel = viewModel,
                    selectedTab = selectedTab
                ),
                onClickSettings = onClickSettings,
                onBackPressed = onBackPressed,
                onBottomSheet = { id ->
                    weightUnitData.value = viewModel.findWeighingById(id)
                    coroutineScope.launch { modalSheetState.show() }
                },
                onNavToDetail = WeightUnitSelectionHandler(
                    viewModel = viewModel,
                    onIdSelected = onNavToWeightProDetail,
                    onWeightUnitSelected = onNavToClassicWeightDetail,
                    selectedUnit = weightUnitData
                )
            )
        }
    }

    // The delete confirmation is shown while visibleState is true. Its left button deletes the
    // record, and its right button cancels. Both clear the selection.
    showLevelResultDialog(
        isVisible = visibleState.value,
        dialogScreenConfig = DialogConfig(
            title = stringResource(R.string.txt_warning),
            message = stringResource(R.string.txt_delete_measure),
            description = stringResource(R.string.txt_info_delete_measure),
            buttonLeftText = stringResource(R.string.btn_txt_yes),
            buttonRightText = stringResource(R.string.btn_txt_no),
            buttonLeftAction = {
                weightUnitData.value?.id?.let {
                    // The id is captured before weightUnitData is cleared below, so clearing the
                    // selection does not change what is removed. Running in viewModelScope keeps
                    // the removal going even if this composable leaves composition.
                    viewModel.viewModelScope.launch {
                        viewModel.removeRegistry(it)
                    }
                }
                weightUnitData.value=null
                visibleState.value = false
            },
            buttonRightAction = {
                weightUnitData.value=null
                visibleState.value = false
            }
        ),
        type = LevelResultScreen.WARNING
    )

    // Visibility follows stateEvent.error directly, so the dialog stays up until the view model's
    // closeDialog changes that flag.
    showLevelResultDialog(
        isVisible = stateEvent.error,
        dialogScreenConfig = DialogConfig(
            title = stringResource(R.string.txt_ops),
            message = stringResource(R.string.txt_something_didnt_go_well),
            description = stringResource(R.string.txt_generic_error_message),
            buttonText = stringResource(R.string.btn_txt_accept),
            buttonAction = {
                viewModel.viewModelScope.launch {
                    viewModel.closeDialog()
                }
            }
        ),
        type = LevelResultScreen.ERROR
    )

    // Only ON_RESUME is handled, so returning to this screen asks the view model to select the
    // remembered tab again.
    LifecycleEffect { event->
        when(event){
            Lifecycle.Event.ON_RESUME -> {
                // The index is read once, before launching, so the coroutine uses the tab that was
                // selected at resume time.
                val tab = selectedTab.value
                viewModel.viewModelScope.launch {
                    viewModel.selectTab(tab = tab)
                }
            }
            else -> Unit
        }
    }


}

/**
 * Stateless list body. Its rows are the top bar and title, followed either by the tab header with
 * chart, a spacer, one row per weighing and a closing spacer, or by a single no-data row.
 */
@Composable
fun WeighingHistoryList(
    titleText: String,
    chartData: ChartData?,
    weighingHistoryList: List<WeightHistoryTypeItem>,
    selectedTab: Int = 0,
    primaryColor: Color,
    secondaryColor: Color,
    onChangeTab: (Int) -> Unit,
    onClickSettings: () -> Unit,
    onBackPressed: () -> Unit,
    onBottomSheet: (String) -> Unit,
    onNavToDetail: (String) -> Unit,
) {
    LazyColumn{
        item(content = WeightTopBarItem(onBackClick = onBackPressed, onSettingsClick = onClickSettings))
        item(content = TitleTextItem(titleText))
        // With an empty list, the tab header and chart are omitted as well, leaving only the top
        // bar, title and no-data text.
        when(weighingHistoryList.isNotEmpty()){
            true -> {
                item(content = WeightDetailsItems(
                    selectedIndex = selectedTab,
                    textColor = primaryColor,
                    onItemClick = onChangeTab,
                    changedFlags = 0,
                    footer = chartData
                ))
                item(content = WeightItemComposables.spacerItemB)
                // One row per entry. A click passes the row's idItemWeightData to onNavToDetail,
                // and a long click passes it to onBottomSheet.
                items(
                    count = weighingHistoryList.size,
                    itemContent = WeightItemsContent(
                        items = weighingHistoryList,
                        color = primaryColor,
                        onItemClick = { onNavToDetail(it.idItemWeightData) },
                        onItemLongClick = { onBottomSheet(it.idItemWeightData) }
                    )
                )
                item(content = WeightItemComposables.spacerItemA)
            }
            false -> {
                item(content = WeightItemComposables.noDataTextItem)
            }
        }
    }

}

// Weighing types 5, 7 and 8 can be deleted; type 8 opens the pro detail screen.
fun navigateToWeightDetail(
    data: WeightUnitData?,
    onNavToWeightProDetail: (String) -> Unit,
    onNavToClassicWeightDetail: (WeightUnitData, Boolean) -> Unit
) {
    // A null selection does nothing, which happens when SHOW_DETAILS is chosen before any weighing
    // was stored.
    if (data != null) {
        // Type 8 navigates with the id alone. Every other type gets the full data object.
        if (data.weighingType == 8) {
            onNavToWeightProDetail(data.id)
        } else {
            // The Boolean is true for types 5 and 7 and false otherwise. For example, type 5 gives
            // true and type 3 gives false.
            onNavToClassicWeightDetail(
                data,
                data.weighingType == 5 || data.weighingType == 7 || data.weighingType == 8
            )
        }
    }
}
