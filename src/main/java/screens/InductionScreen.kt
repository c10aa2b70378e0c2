/*
 * Draws the pending-consents screen from two flows of TermsAndConditionsBaseViewModel. The terms
 * state decides which consent switches show and their values. The events drive the spinner and the
 * error dialog. Switch changes go straight to the view model's setters. The Save button hands
 * saveChanges a callback that maps the destination it reports to a TermsConditionsAction for the
 * host. Colours come from the injected CustomAppRepository.
 */
package screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.AppHelpers
import app.ui.ToolbarConfig
import app.ui.TopBar
import app.ui.dialog.ClosableDialog
import app.ui.dialog.ResultType
import com.Zaltalin.TgApp.R
import consent.ConsentPanel
import login.viewmodel.TermsAndConditionsBaseViewModel
import navigation.Destination
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import app.customapp.CustomAppRepository
import terms.TermsConditionsAction

/**
 * The legal terms a logged-in member still has to answer (TermsConditionsFragment): the pending
 * consents of [viewModel]; saving leads where the view model's next destination says.
 */
@Composable
fun showInductionScreen(
    onBack: () -> Unit,
    onAction: (TermsConditionsAction) -> Unit,
    viewModel: TermsAndConditionsBaseViewModel = koinViewModel(),
) {
    // collectAsState recomposes on each new state, so the switches and Save's enabled flag follow
    // the view model.
    val state by viewModel.getTermsState().collectAsState()
    val events by viewModel.getTermsEvents().collectAsState()
    val colors = koinInject<CustomAppRepository>()
    // Wrapped once and reused by the button, the consent panel and the spinner.
    val primary = Color(colors.getPrimaryColorInt())

    // Save is enabled when the data-protection box is checked or not shown; for example,
    // isVisibleLOPD false enables it with the box unchecked. The biometric switch shows only when
    // both isVisibleBiometry and isActiveBiometricLOPD are true.
    Scaffold(
        topBar = {
            TopBar(ToolbarConfig(titleText = stringResource(R.string.btn_txt_privacy_policy), isBack = true, onClickBack = onBack))
        },
        bottomBar = {
            AppHelpers.PrimaryButton(
                backgroundColor = primary,
                textColor = Color(colors.getButtonTextColorInt()),
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                text = stringResource(R.string.btn_txt_save),
                onClick = {
                    viewModel.saveChanges { destination ->
                        when (destination) {
                            // CONFIG_2FA and INDUCTION each lead to their own screen; any other
                            // destination leads into the app.
                            Destination.CONFIG_2FA -> onAction(TermsConditionsAction.NavToTorviRenConfig)
                            Destination.INDUCTION -> onAction(TermsConditionsAction.NavToInductionForm)
                            else -> onAction(TermsConditionsAction.NavToApp)
                        }
                    }
                },
                enabled = state.isLOPDActive || !state.isVisibleLOPD,
            )
        }
    ) { padding ->
        ConsentPanel(
            modifier = Modifier.padding(padding).fillMaxSize(),
            notificationChecked = state.isNotificationActive,
            onNotificationCheckedChange = viewModel::setNotificationActive,
            lopdChecked = state.isLOPDActive,
            lopdPolicyUrl = null,
            onLopdCheckedChange = viewModel::setLOPDActive,
            showBiometric = state.isVisibleBiometry && state.isActiveBiometricLOPD,
            biometricChecked = state.isBiometricActive,
            biometricPolicyUrl = null,
            onBiometricCheckedChange = viewModel::setBiometricActive,
            color = primary,
            showLopd = state.isVisibleLOPD,
            showNotification = state.isVisibleNotifications,
        )
    }
    // Drawn after the Scaffold, so the spinner sits over the content while events.loading is true.
    if (events.loading) CircularProgressIndicator(color = primary)
    // The close icon and the retry button both only call resetState; neither calls saveChanges
    // again, so the member retries with Save.
    ClosableDialog(
        isVisible = events.errorLOPD,
        onClickClose = viewModel::resetState,
        headerText = stringResource(R.string.txt_ops),
        type = ResultType.ERROR,
        text1 = stringResource(R.string.txt_something_didnt_go_well),
        text2 = stringResource(R.string.msg_remember_connection_status),
        buttonText = stringResource(R.string.btn_txt_try_again),
        onClickButton = viewModel::resetState,
    )
}
