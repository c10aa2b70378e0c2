/*
 * Shows a full-width dialog for choosing a center. CenterSelectScreen feeds SurveyViewModel state
 * and a remembered search text into CentersList, which lays out an optional QR button, a search
 * field, either a spinner or a list of CenterInfo rows, and an AccessButton at the bottom. Typing
 * goes through SearchCentersAction. Tapping an unselected row goes through CenterDataCallback to
 * updateDataCenter. The bottom button runs CentersSaveAndContinue. The highlighted row is
 * whichever item equals state.dataCenter, so the selection is read back from view-model state
 * rather than kept in the UI.
 */
package app.ads.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.ActionButton
import app.ui.drawSeparator
import app.viewmodels.SurveyViewModel
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.CentersDataList
import org.koin.androidx.compose.getViewModel

@Composable
fun CenterSelectScreen(
    enabledQR: Boolean,
    colorBackground: Color,
    colorTint: Color,
    viewModel: SurveyViewModel = getViewModel(),
    onClickQR: () -> Unit,
    onSaveSelectCenter: () -> Unit
) {
    // The center selection dialog is only shown while enabledQR is set
    if (enabledQR) {
        viewModel.getDataCenter()
        val state by viewModel.uiState.collectAsState()
        // Held with remember so the typed query survives recompositions. SearchCentersAction
        // writes each new value into it, and the text field reads it back through
        // textSearch.value.
        val textSearch = remember {
            mutableStateOf("")
        }

        // usePlatformDefaultWidth = false frees the dialog from the platform's default dialog
        // width, so the fillMaxSize Scaffold inside can span the screen.
        Dialog(
            onDismissRequest = NoOpAction,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // This enabledQR differs from the outer parameter, which gates the whole dialog. The
            // QR button appears only when the member permission exists and its isActiveQrReader
            // flag is true; a null permission or null flag hides it.
            val isActiveButton = viewModel.customApp.memberPermission()?.isActiveQrReader ?: false
            CentersList(
                enabledQR = isActiveButton,
                isLoading = state.isLoading,
                centersList = state.centersList,
                centersListFilter = state.centersListFilter,
                data = state.dataCenter,
                textSearch = textSearch.value,
                colorBackground = colorBackground,
                colorTint = colorTint,
                actionSearchCenters = SearchCentersAction(
                    viewModel = viewModel,
                    searchQuery = textSearch
                ),
                actionDataCenter = CenterDataCallback(viewModel),
                actionSaveCenter = CentersSaveAndContinue(
                    viewModel = viewModel,
                    saveCenter = onSaveSelectCenter
                ),
                actionQR = onClickQR
            )
        }
    }

}

/**
 * Stateless: everything shown comes in as parameters, and every user action goes out through the
 * lambda parameters.
 */
@Composable
fun CentersList(
    enabledQR: Boolean,
    isLoading: Boolean = false,
    centersList: CentersDataList,
    centersListFilter: CentersDataList,
    data: CentersData?,
    textSearch: String,
    colorBackground: Color,
    colorTint: Color,
    actionSearchCenters: (String) -> Unit,
    actionDataCenter: (CentersData) -> Unit,
    actionSaveCenter: () -> Unit,
    actionQR: () -> Unit
) {
    // The access button keeps AccessButton's default enabled = true, so tapping it calls
    // actionSaveCenter even when no row is selected.
    Scaffold(
        bottomBar = {
            AccessButton(
                colorBackground = colorBackground,
                colorTint = colorTint,
                onClick = actionSaveCenter
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                if (enabledQR) {
                    TextButton(onClick = actionQR) {
                        Text(text = "QR")
                    }
                }
                OutlinedTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp),
                    value = textSearch,
                    onValueChange = actionSearchCenters
                )
                // While loading, only the list area is swapped for a spinner; the QR button and
                // search field stay visible above it.
                if (isLoading) {
                    CircularProgressIndicator(color = colorBackground)
                } else {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 16.dp)
                    ) {
                        // An empty filter falls back to the full centersList, so both "no search
                        // yet" and "search matched nothing" show every center. Only a non-empty
                        // filter narrows the rows. A row counts as selected when it equals data
                        // under ==.
                        items(
                            if (centersListFilter.isEmpty())
                                centersList
                            else
                                centersListFilter
                        ) { item ->
                            CenterInfo(
                                data = item,
                                colorBackground = colorBackground,
                                enable = item == data,
                                actionData = actionDataCenter
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * Draws one selectable center row, where enable marks it as the current selection. The row click
 * and the radio button both call actionData only while the row is unselected, so tapping the
 * already-selected center does nothing.
 */
@Composable
fun CenterInfo(
    modifier: Modifier = Modifier,
    data: CentersData,
    colorBackground: Color,
    enable: Boolean = false,
    actionData: (CentersData) -> Unit
) {
    Row(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp, 4.dp, 4.dp, 4.dp))
            .clickable {
                if (!enable) actionData(data)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = enable,
            onClick = {
                if (!enable) actionData(data)
            },
            colors = RadioButtonDefaults.colors(selectedColor = colorBackground)
        )
        Column(
            modifier = Modifier.padding(10.dp)
        ) {
            Text(
                text = data.name,
                style = TextAndPhotoHelpers.medium16()
            )

            Spacer(modifier = Modifier.requiredHeight(16.dp))

            // A null address is shown as a single space, which keeps the second text line in the
            // row.
            Text(
                text = data.address ?: " ",
                style = TextAndPhotoHelpers.regular16()
            )

            drawSeparator(
                modifier = Modifier.padding(top = 16.dp)
            )
        }
    }

    // Placed after the Row, outside its padding and clip, to leave a 16dp gap below each entry in
    // the list.
    Spacer(modifier = Modifier.requiredHeight(16.dp))
}

/**
 * A thin wrapper that maps colorBackground and colorTint onto ActionButton's primary and secondary
 * colors and supplies the btn_txt_to_access label.
 */
@Composable
fun AccessButton(
    enabled: Boolean = true,
    colorBackground: Color,
    colorTint: Color,
    onClick: () -> Unit
) {
    ActionButton(
        text = stringResource(id = R.string.btn_txt_to_access),
        enabled = enabled,
        primaryColor = colorBackground,
        secondaryColor = colorTint,
        onClick = onClick,
    )
}

/**
 * Function object used as actionDataCenter; each row tap forwards the chosen center to the view
 * model's updateDataCenter.
 */
private class CenterDataCallback(
    private val viewModel: SurveyViewModel
) : ((CentersData) -> Unit) {
    override fun invoke(item: CentersData) {
        viewModel.updateDataCenter(item)
    }
}

private class CentersSaveAndContinue(
    private val viewModel: SurveyViewModel,
    private val saveCenter: () -> Unit
) : () -> Unit {
    /**
     * The view model's saveCenterSelectQR is called before the screen's onSaveSelectCenter
     * callback, so the save is issued before the caller continues.
     */
    override fun invoke() {
        viewModel.saveCenterSelectQR()
        saveCenter()
    }

}
