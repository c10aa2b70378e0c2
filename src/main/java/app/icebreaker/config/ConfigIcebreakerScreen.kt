/*
 * Shows the icebreaker public-profile settings screen inside a modal bottom sheet layout, reading
 * UI state and loading events from an injected view model. The sheet switches between an
 * explanation message and a success message based on a dialog state that the screen content also
 * receives, together with the sheet state and coroutine scope. When the view model reports a
 * successful save, the setup flow finishes and reports the result at once. Otherwise the success
 * sheet opens and the result is reported only when its button is pressed. Errors appear in a
 * dialog, and dismissing it resets the loading events.
 */
package app.icebreaker.config

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icebreaker.viewmodel.IcebreakerBaseViewModel
import app.icebreaker.viewmodel.IcebreakerProfileEvents
import alerts.InfoDialog as ErrorDialog
import app.ui.components.MessageType
import app.ui.LoadingIndicator
import app.ui.sheets.MessageBottomSheet
import com.google.firebase.analytics.FirebaseAnalytics
import com.Zaltalin.TgApp.R
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * The opt-in is needed because ModalBottomSheetLayout and its state come from the experimental
 * Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ConfigIcebreakerScreen(
    onBackPressed: () -> Unit,
    isSetupFlow: Boolean,
    onResult: ((Boolean) -> Unit)? = null,
    viewModel: IcebreakerBaseViewModel = getViewModel(parameters = { parametersOf(isSetupFlow) }),
) {
    // Both flows are collected as Compose state, so any change to uiState or loadingState
    // recomposes this screen and re-keys the success effect below.
    val uiState = viewModel.uiState.asStateFlow().collectAsState()
    val loadingState = viewModel.loadingState.asStateFlow().collectAsState()
    val customAppRepository = viewModel.customAppRepository
    val primaryFunctionalColor = customAppRepository.primaryColor()
    val backgroundColor = customAppRepository.getButtonTextColorValue()

    // The sheet starts hidden and only opens when show is called on this state, either here or
    // from the content that receives it.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()
    // Message currently shown in the bottom sheet, null when none
    val dialogState = remember { mutableStateOf<SocialLinkState>(SocialLinkState.Empty) }
    // The context is read during composition because the effect below needs it to get the
    // FirebaseAnalytics instance.
    val context = LocalContext.current

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Empty is not a blank sheet: it shows the public-profile explanation. So whenever
                // the sheet opens without the state being set to Filled, the user sees the
                // explanation.
                when (dialogState.value) {
                    SocialLinkState.Empty -> {
                        // The explanation button only hides the sheet. It neither finishes setup
                        // nor calls onResult.
                        MessageBottomSheet(
                            type = MessageType.INFO,
                            title = stringResource(R.string.txt_config_public_profile_explain_title),
                            message = stringResource(R.string.txt_config_public_profile_explain),
                            buttonText = stringResource(R.string.btn_txt_accept),
                            onButtonClick = {
                                coroutineScope.launch {
                                    sheetState.hide()
                                    dialogState.value = SocialLinkState.Empty
                                }
                            }
                        )
                    }

                    SocialLinkState.Filled -> {
                        MessageBottomSheet(
                            type = MessageType.SUCCESS,
                            title = stringResource(R.string.txt_setup_profile),
                            message = stringResource(R.string.txt_setup_public_profile_msg),
                            buttonText = stringResource(R.string.btn_txt_it_is_understood),
                            onButtonClick = {
                                coroutineScope.launch {
                                    // hide suspends until the sheet is hidden, so the content
                                    // is cleared only after it is off screen and never blanks
                                    // during the animation.
                                    sheetState.hide()
                                    dialogState.value = SocialLinkState.Empty
                                }
                                viewModel.finishPublicProfileSetup()
                                onResult?.invoke(uiState.value.showMyPublicProfile)
                            }
                        )
                    }

                    else -> {}
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
    ) {
        // PublicProfileLambda and ConfigIcebreakerContent each return a composable lambda that is
        // called right away. The content lambda receives the Scaffold padding.
        Scaffold(
            topBar = { PublicProfileLambda(onBackPressed)() },
        ) { paddingValues ->
            ConfigIcebreakerContent(
                viewModel,
                primaryFunctionalColor,
                backgroundColor,
                uiState,
                loadingState,
                coroutineScope,
                dialogState,
                sheetState,
            )(paddingValues)
        }
    }

    // Full-screen loader over the content while an operation is running
    if (loadingState.value.loading) {
        // The box fills the whole size with a white background, so the form underneath is covered
        // while loading is true.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white))
        ) {
            // The loader is centred and uses the same primary colour as the rest of the screen.
            LoadingIndicator(Modifier.align(Alignment.Center), primaryFunctionalColor)
        }
    }

    // Runs when success changes. The state is reset at the end so the same save is not
    // handled twice, and a later save can set the flag again.
    LaunchedEffect(loadingState.value.success) {
        if (loadingState.value.success) {
            // The analytics event is sent only while the stored user info does not yet mark the
            // public profile as set up.
            if (!viewModel.settingsRepository.getUserInfo().isSetupPublicProfile) {
                FirebaseAnalytics.getInstance(context).logEvent("Evnt_save_my_public_profile", null)
            }
            // In the setup flow the caller gets the result at once with no sheet, so the set-up is
            // kept here as the sheet's button keeps it. Otherwise the result is delivered only when
            // the user dismisses the success sheet.
            if (isSetupFlow) {
                viewModel.finishPublicProfileSetup()
                onResult?.invoke(uiState.value.showMyPublicProfile)
            } else {
                // Setting Filled before show makes the sheet open with the success message rather
                // than the explanation.
                dialogState.value = SocialLinkState.Filled
                coroutineScope.launch {
                    sheetState.show()
                }
            }
            // Replaces the state with a new default IcebreakerProfileEvents once the save has been
            // handled.
            viewModel.loadingState.value = IcebreakerProfileEvents()
        }
    }

    // The second value of the error pair is the message. When it is null, the generic error text
    // is shown instead.
    ErrorDialog(
        loadingState.value.error.first,
        stringResource(R.string.txt_attention),
        loadingState.value.error.second ?: stringResource(R.string.txt_generic_error_message),
        stringResource(R.string.btn_txt_accept),
        primaryFunctionalColor,
    ) {
        // Dismissing the dialog replaces the whole events state with a new default
        // IcebreakerProfileEvents, not only its error.
        viewModel.loadingState.value = IcebreakerProfileEvents()
    }
}
