/*
 * Draws a history weighing's body-composition detail from two view models.
 * WeightProDetailsViewModel owns the loaded weighing, its loading and error flags, and the delete.
 * The activity-scoped WeighingHistoryViewModel lends the colours, the regional settings and the
 * list entry whose scale date is shown. Local state holds the chosen tab and whether the delete
 * confirmation is open. Loading shows a spinner and a loaded weighing shows the list; the two
 * dialogs are called outside that branch, so they can appear over either.
 */
package app.weight.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.AppHelpers
import app.health.HealthBlockContent
import app.health.PersonManWeightGraph
import app.health.PersonWomanWeightGraph
import app.helpers.formatToUI
import app.helpers.toDate
import app.ui.ActionButton
import app.ui.TabRow
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog
import app.weight.WeighingHistoryViewModel
import app.weight.WeightProDetailsViewModel
import app.weight.deleteWeight
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetails
import org.koin.androidx.compose.koinViewModel

/**
 * The detail of a body-composition weighing (type 8) of the history: WeightProDetailsViewModel
 * loads the weighing's make-up from the server; the screen shows the weight, the body-part graph,
 * then the obtained data or the physical state (each measure against its ranges), and deletes the
 * weighing after a confirmation. Without an id it goes back.
 */
@Composable
fun WeightProDetailScreen(
    onBackPressed: () -> Unit,
    openSettings: () -> Unit,
    weightHistoryId: String?,
    openMenu: (() -> Unit)? = null,
    viewModel: WeightProDetailsViewModel = koinViewModel(),
    historyViewModel: WeighingHistoryViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current as ComponentActivity
    ),
) {
    // With no id nothing can be loaded: the effect navigates back once, and the early return skips
    // every state and effect below, so getData is never called with null.
    if (weightHistoryId == null) {
        LaunchedEffect(Unit) { onBackPressed() }
        return
    }
    // Keyed on the id, the load runs on first composition and again only when the id changes, not
    // on every recomposition.
    LaunchedEffect(weightHistoryId) { viewModel.getData(weightHistoryId) }
    val state by viewModel.uiStateFlow.collectAsState()
    // The history view model comes from the activity's store, so its settings and weightUnits are
    // the history screen's own; this needs the local context to be a ComponentActivity.
    val colors = historyViewModel.settingsRepository.colors
    val regional = historyViewModel.getRegionalSettings()
    // The tab and the dialog flag live in remember: they survive recomposition but not leaving
    // composition, and the tab always starts on the obtained data.
    var step by remember { mutableStateOf(ResultStep.OBTAINED_DATA) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    // The date comes from the history list, not from the loaded weighing. The entry with the same
    // id gives its UTC scale date, which is written as day/month/year hours:minutes in the
    // member's zone; with no matching entry the date is null.
    val date = historyViewModel.weightUnits.firstOrNull { it.id == weightHistoryId }?.dateScaleUTC
        ?.toDate()?.formatToUI("dd/MM/yyyy HH:mm", historyViewModel.settingsRepository.getTimeZone().timeZoneByIana)

    val weightDataPro = state.weightDataPro
    // Loading takes precedence over a loaded weighing. When the screen is neither loading nor
    // holding a weighing, as after a failed load, only the dialogs below show.
    if (state.loading) {
        Box(modifier = Modifier.fillMaxSize()) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = colors.secondary())
        }
    } else if (weightDataPro != null) {
        // The delete button stays pinned below the list, and it only opens the confirmation; the
        // delete itself runs from that dialog.
        Scaffold(
            bottomBar = {
                ActionButton(
                    text = stringResource(R.string.btn_txt_delete),
                    primaryColor = colors.secondary(),
                    secondaryColor = colors.primaryColor(),
                    onClick = { showDeleteDialog = true }
                )
            }
        ) { innerPadding ->
            val tabs = ResultStep.values().map { stringResource(it.labelRes) to true }
            // The server's detail rows are remapped into the WeightDataDetails type that the
            // shared item content draws.
            val details = state.healthData.map { WeightDataDetails(it.type, it.value, it.typeValue, it.description) }
            LazyColumn(modifier = Modifier.padding(innerPadding).fillMaxSize()) {
                // The top bar is its own item; the next item holds the weight, the date, the body
                // figure and the tabs together.
                item(content = WeightTopBarItem(onBackPressed, openSettings))
                item {
                    // The weight passes through AppHelpers' rounding (with 1 as its first
                    // argument) and trimming, then gets the region's kilogram text.
                    Text(
                        modifier = Modifier.padding(start = 16.dp, top = 25.dp, end = 16.dp),
                        text = "${AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(1, weightDataPro.weight))} ${regional.kilogramsText}",
                        style = TextAndPhotoHelpers.medium18()
                    )
                    // The date line appears only when the history list had an entry matching this
                    // id.
                    date?.let {
                        Text(
                            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                            text = "${stringResource(R.string.txt_date_label)} $it",
                            style = TextAndPhotoHelpers.regular14()
                        )
                    }
                    // A gender of 0 draws the male figure, any other the female one.
                    if (weightDataPro.gender == 0) {
                        // A gender of 0 draws the male figure; both figures get the same weighing
                        // and regional settings.
                        PersonManWeightGraph(color = colors.primaryColor(), weightDataPro = weightDataPro, regionalConfiguration = regional)
                    } else {
                        PersonWomanWeightGraph(color = colors.primaryColor(), weightDataPro = weightDataPro, regionalConfiguration = regional)
                    }
                    // Tabs are indexed by ResultStep ordinal both ways: the selected index is the
                    // step's ordinal and a click picks values()[index]. The labels are built from
                    // ResultStep.values() too, so their order must stay the enum's.
                    TabRow(
                        modifier = Modifier.padding(bottom = 16.dp),
                        listTabs = tabs,
                        selectedIndex = step.ordinal,
                        containerColor = colors.secondary(),
                        onClickTab = { step = ResultStep.values()[it] }
                    )
                }
                // Only the chosen step's rows enter the list; switching tabs swaps these items
                // rather than hiding them.
                when (step) {
                    // Obtained data is emitted as counted items drawn by WeightDetailsItemContent
                    // over the mapped rows.
                    ResultStep.OBTAINED_DATA -> items(
                        count = details.size,
                        itemContent = WeightDetailsItemContent(details)
                    )
                    // Physical state draws one HealthBlockContent per status, each value placed
                    // against its own ranges and the total range.
                    ResultStep.PHYSICAL_STATE -> items(state.healthStatus) {
                        HealthBlockContent(
                            value = it.value,
                            labelValue = it.labelValue,
                            type = it.type,
                            symbol = it.symbol,
                            ranges = it.ranges,
                            totalRange = it.totalRange
                        )
                    }
                }
            }
        }
    }

    // Confirming deletes the weighing on the server; the history shows again once it is gone.
    showLevelResultDialog(
        isVisible = showDeleteDialog,
        dialogScreenConfig = DialogConfig(
            title = stringResource(R.string.txt_warning),
            message = stringResource(R.string.txt_delete_measure),
            description = stringResource(R.string.txt_info_delete_measure),
            buttonLeftText = stringResource(R.string.btn_txt_yes),
            buttonRightText = stringResource(R.string.btn_txt_no),
            buttonLeftAction = {
                showDeleteDialog = false
                viewModel.deleteWeight(onSuccess = onBackPressed, weightId = weightHistoryId)
            },
            buttonRightAction = { showDeleteDialog = false }
        ),
        type = LevelResultScreen.WARNING
    )

    // A weighing that can't be loaded closes the detail; a refused delete loads it again.
    showLevelResultDialog(
        isVisible = state.showError || state.showErrorDelete,
        dialogScreenConfig = DialogConfig(
            title = stringResource(R.string.txt_ops),
            message = stringResource(R.string.txt_something_didnt_go_well),
            description = stringResource(R.string.txt_generic_error_message),
            buttonText = stringResource(R.string.btn_txt_accept),
            buttonAction = {
                if (state.showError) onBackPressed() else viewModel.getData(weightHistoryId)
            },
        ),
        type = LevelResultScreen.ERROR
    )
}
