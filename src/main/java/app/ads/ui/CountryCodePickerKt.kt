/*
 * Shows a full-screen dialog for picking a country phone code while visible is true, and clears
 * the view model's selection state while it is false. Inside the dialog, the view model's
 * countries are collected as state and shared by the bottom bar and the content. The content also
 * gets a remembered selected-code string that starts empty.
 */
package app.ads.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.ToolbarConfig
import app.ui.showTopBar
import app.viewmodel.ProgressViewModel
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode
import org.koin.androidx.compose.koinViewModel

/**
 * The view model defaults to the instance Koin resolves, so callers that pass none get that shared
 * instance.
 */
@Composable
fun countryCodePicker(
    visible: Boolean,
    backgroundColor: Color,
    contentColor: Color,
    countryPhoneList: List<CountryPhoneCode>,
    closeDialog: () -> Unit,
    onSelectedCode: (CountryPhoneCode) -> Unit,
    viewModel: ProgressViewModel = koinViewModel()
) {
    if (visible) {
        // Turning off the platform default width lets the fillMaxSize Scaffold span the screen.
        // NoOpAction ignores back presses and outside taps, so the dialog closes only through
        // closeDialog.
        Dialog(
            onDismissRequest = NoOpAction,
            properties =
            DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            // Collecting inside the Dialog observes the countries only while the dialog is shown.
            val countriesState = viewModel.countries.collectAsState()
            // This is remembered within the dialog's composition, so it restarts as an empty
            // string each time the dialog reappears.
            val selectedCode = remember { mutableStateOf("") }
            Scaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.white)),
                topBar = {
                    showTopBar(
                        ToolbarConfig(
                            titleText = stringResource(R.string.txt_select_a_country_phone_code),
                            isBack = false,
                            isClose = true,
                            onClickClose = closeDialog,
                            colorComponent = colorResource(R.color.white)
                        ),
                    )
                },
                bottomBar = {
                    CountryCodeBottomBar(
                        backgroundColor = backgroundColor,
                        contentColor = contentColor,
                        countriesState = countriesState,
                        onSelectedCode = onSelectedCode
                    )
                },
                content = {
                    CountryScaffoldContent(
                        selectedCode = selectedCode,
                        viewModel = viewModel,
                        countryPhoneList = countryPhoneList,
                        countriesState = countriesState,
                        backgroundColor = backgroundColor
                    )
                },
            )
        }
    } else {
        // This runs on every composition while hidden, not once on closing, so the selected
        // country is cleared and resetState is called again on each such recomposition.
        viewModel.selectedCountry = null
        viewModel.resetState()
    }
}
