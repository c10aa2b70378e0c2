/*
 * Builds the registration consent screen: a Scaffold whose bottom button submits the registration
 * and whose body is a ConsentPanel of three checkboxes. Each checkbox change goes through a small
 * function class to the view model. The view model's state flows are collected here, so the screen
 * recomposes with the new checked values. A second collected state drives a loading overlay and an
 * error dialog.
 */
package app.recovery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.AppHelpers
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import consent.ConsentPanel
import app.ui.dialog.ClosableDialog
import app.ui.dialog.ResultType
import app.ui.SectionHeader
import login.viewmodel.RegisterBaseViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun RegisterScreen(
    registerData: RegisterData,
    center: CenterRegisterInfo,
    onSuccess: (Boolean, Boolean) -> Unit,
    viewModel: RegisterBaseViewModel = koinViewModel()
) {

    // Both flows are collected as Compose state; termsEvents supplies the checkbox flags, and
    // termsState supplies loading and errorLOPD.
    val termsEvents by viewModel.getTermsState().collectAsState()
    val termsState by viewModel.getTermsEvents().collectAsState()
    val customAppRepository = viewModel.customAppRepository
    // These colours come from the view model's customAppRepository and are shared by the button,
    // the consent panel and the loading header.
    val primaryColorValue = customAppRepository.getPrimaryColorValue()
    val buttonTextColorValue = customAppRepository.getButtonTextColorValue()

    // The create-account button stays disabled until isLOPDActive is true, so registration can
    // only be submitted after the LOPD box is checked; the notification and biometric boxes do not
    // gate it.
    Scaffold(
        bottomBar = {
            AppHelpers.PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 32.dp),
                text = stringResource(R.string.btn_create_account),
                onClick = SubmitRegistrationAction(
                    viewModel = viewModel,
                    registerData = registerData,
                    centerRegisterInfo = center,
                    onResult = onSuccess
                ),
                enabled = termsEvents.isLOPDActive,
                backgroundColor = primaryColorValue,
                textColor = buttonTextColorValue
            )
        }
    ) { pv ->
        ConsentPanel(
            modifier = Modifier
                .padding(pv)
                .fillMaxSize()
                .background(colorResource(id = R.color.white)),
            notificationChecked = termsEvents.isNotificationActive,
            onNotificationCheckedChange = CheckNotificationActiveFunction(viewModel),
            lopdChecked = termsEvents.isLOPDActive,
            lopdPolicyUrl = center.publicLOPDUrl,
            onLopdCheckedChange = CheckLopdActiveFunction(viewModel),
            showBiometric = center.isActiveBiometricsLOPD,
            biometricChecked = termsEvents.isBiometricActive,
            biometricPolicyUrl = "",
            onBiometricCheckedChange = CheckBiometricActiveFunction(viewModel),
            color = primaryColorValue
        )
    }

    // Full-screen overlay shown while a request is in progress
    if (termsState.loading) {
        // This is shown only while termsState.loading is true, and its white background covers
        // whatever area it fills.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white))
        ) {
            SectionHeader(
                borderColor = primaryColorValue,
            )
        }
    }

    // This is shown while termsState.errorLOPD is true. Both the close and the retry actions only
    // call resetState, so retrying does not resubmit; the user must press the create-account
    // button again.
    ClosableDialog(
        isVisible = termsState.errorLOPD,
        onClickClose = { viewModel.resetState() },
        headerText = stringResource(R.string.txt_ops),
        type = ResultType.ERROR,
        text1 = stringResource(R.string.txt_something_didnt_go_well),
        text2 = stringResource(R.string.msg_remember_connection_status),
        buttonText = stringResource(R.string.btn_txt_try_again),
        onClickButton = { viewModel.resetState() },
    )
}
