/*
 * Renders the biometry policy settings screen: a top bar with back navigation, a switch bound to
 * the view model's permission flag, and save buttons. State from viewModel.observeState() feeds
 * the switch's checked value and the last argument of each save button. Toggling the switch calls
 * setPermissionActive, and pressing either save button calls saveChanges. While state.loading is
 * true, a centred indicator is drawn across the full screen.
 */
package biometry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.GapAndWeekStart
import androidx.fragment.app.AppHelpers
import app.biometric.BaseSettingsViewModel
import app.chat.linkedtext.SwitchRow
import app.ui.LoadingIndicator
import app.ui.TopBar
import app.ui.ToolbarConfig
import com.Zaltalin.TgApp.R
import org.koin.androidx.compose.koinViewModel

/**
 * onBackPressed is used only by the top bar's back action; viewModel defaults to an instance
 * resolved by Koin, so callers may supply their own.
 */
@Composable
fun ShowBiometryScreen(
    onBackPressed: () -> Unit,
    viewModel: BaseSettingsViewModel = koinViewModel()
) {
    // Both colours are read once per composition and shared by the switch, both AppHelpers.PrimaryButton calls and
    // the loading indicator.
    val primaryColor = viewModel.customAppRepository.getPrimaryColorValue()
    val secondaryColor = viewModel.customAppRepository.getButtonTextColorValue()
    // collectAsState recomposes the screen on each new emission; loading, isActivePermission and
    // initData read from it drive the overlay, the switch and both save buttons.
    val state by viewModel.observeState().collectAsState()

    // The top bar's colour comes from a resource rather than from primaryColor, and the bottomBar
    // slot keeps its save button below the scrolling-free content column.
    Scaffold(
        topBar = {
            TopBar(
                toolbarConfig = ToolbarConfig(
                    titleText = stringResource(R.string.txt_biometry_management_title),
                    isBack = true,
                    onClickBack = onBackPressed,
                    colorComponent = colorResource(R.color.white)
                )
            )
        },
        bottomBar = {
            AppHelpers.PrimaryButton(
                primaryColor,
                secondaryColor,
                Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 32.dp),
                stringResource(R.string.btn_txt_save),
                { viewModel.saveChanges() },
                // saving is only possible once the choice differs from the stored one
                state.isActivePermission != state.initData
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(colorResource(R.color.white))
        ) {
            // This inner Column has no modifiers, so it wraps its content and stacks the spacer,
            // switch, gap and second save button from the top.
            Column {
                Spacer(modifier = Modifier.height(24.dp))
                // switch for accepting the biometric data policy, with a link to its conditions
                SwitchRow(
                    title = stringResource(R.string.txt_policy_biometry_data),
                    checked = state.isActivePermission,
                    changeIsActive = viewModel::setPermissionActive,
                    color = primaryColor,
                    stringRes = R.string.txt_policy_biometic_conditions_msg,
                    links = mapOf("biometry_conditions" to viewModel.getPublicLopdUrl())
                )
                // The height of this gap comes from GapAndWeekStart.blockGap() rather than a fixed
                // dp value, unlike the 24.dp spacer above the switch.
                Spacer(modifier = GapAndWeekStart.blockGap())
                // Like the bottom bar call, the last argument here is the changed-choice check.
                AppHelpers.PrimaryButton(
                    primaryColor,
                    secondaryColor,
                    Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 24.dp),
                    stringResource(R.string.btn_txt_save),
                    { viewModel.saveChanges() },
                    state.isActivePermission != state.initData
                )
            }
        }
    }

    // loading overlay drawn above the scaffold
    if (state.loading) {
        // Filling the whole size gives Alignment.Center the full screen to centre the indicator
        // in; when loading is false nothing is emitted here.
        Box(modifier = Modifier.fillMaxSize()) {
            LoadingIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = primaryColor
            )
        }
    }
}
