/*
 * Shows a booking's details with one bottom button, and handles cancelling the booking. The bottom
 * bar offers either an online-access button or a cancel button. The cancel button only opens a
 * confirmation dialog, and confirming it calls cancelExternalActivity. When cancelledFlow becomes
 * true, a success dialog appears and closes the screen through onClickClose. Pull-to-refresh and
 * every ON_RESUME event both reload the activity data through getExternalActivityData, with the
 * same id and type fallbacks.
 */
package app.booking.services

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.booking.nav.NavDetailsServicesActivityArgs
import app.helpers.DateHelper
import app.services.viewmodel.DetailsServiceViewModel
import app.services.viewmodel.UiState
import app.ui.ButtonState
import app.ui.TextButton
import app.ui.dialog.ClosableDialog
import alerts.ConfirmDialog
import app.ui.dialog.ResultType
import com.Zaltalin.TgApp.R
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Scaffold from material3 is behind this experimental opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ServiceCancelScreen(
    viewModel: DetailsServiceViewModel = getViewModel(),
    args: NavDetailsServicesActivityArgs,
    onClickClose: () -> Unit
) {
    // Collecting the flow makes the screen recompose on each new UI state, which is handed to
    // ServiceDetailsContent.
    val uiState = viewModel.uiStateFlow.collectAsState()
    // CancelServiceAction sets and clears this flag. The swipe-refresh state reads it to show or
    // hide the spinner.
    val isCancelling = remember { mutableStateOf(false) }
    val state = rememberSwipeRefreshState(isCancelling.value)

    val context = LocalContext.current

    // The text is resolved during composition because OnlineAccessAction runs later as a click
    // handler and gets the text ready-made.
    val warningMessage = stringResource(R.string.txt_external_activities_url_error)

    val settingsRepository = viewModel.settingsRepository
    // These two colors are shared by the buttons, the confirmation dialog and the refresh
    // indicator.
    val mainColor = settingsRepository.colors.primary()
    val secondaryColor = settingsRepository.colors.secondary()

    // Visibility of the confirmation dialog. Both cancel buttons set it, and both confirm and
    // dismiss clear it.
    val showCancelDialog = remember { mutableStateOf(false) }

    // This value drives the success dialog's visibility below.
    val cancelledStateResult = viewModel.cancelledFlow.collectAsState()

    Scaffold(
        bottomBar = {
            Box(modifier = Modifier.fillMaxWidth().background(colorResource(R.color.gray_2))) {
                val bookingAction: BookingAction = args.bookingAction
                // Only web activities can get the online-access button; every other type always
                // gets the cancel button.
                if (bookingAction.idType == DiaryActivityActions.ACTIVITY_TO_WEB.id) {
                    // Both times are parsed with the same pattern. The 'Z' in the pattern is
                    // literal text, so both are read in the default time zone. A null date or text
                    // that does not match the pattern throws here, during composition.
                    val bookingDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                        .parse(bookingAction.date!!)!!
                    val currentDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                        .parse(DateHelper.getCurrentDate("yyyy-MM-dd'T'HH:mm:ss'Z'"))
                    // The online-access button appears only when isMoreThanMinutesApart returns
                    // false for the booking time and now with a limit of 10, and the URL is not
                    // blank. Otherwise the cancel button is shown.
                    if (!DateHelper.isMoreThanMinutesApart(bookingDate, currentDate, 10) &&
                        !bookingAction.url.isNullOrBlank()
                    ) {
                        // Click handling goes to OnlineAccessAction, which receives the args, the
                        // context, the warning text and the view model.
                        TextButton(
                            stringResource(R.string.btn_txt_external_activities_online_access),
                            ButtonState.ENABLED,
                            Modifier.padding(16.dp),
                            OnlineAccessAction(args, context, warningMessage, viewModel),
                            mainColor,
                            secondaryColor
                        )
                    } else {
                        // Nothing is cancelled here. The request is sent only after the user
                        // confirms the dialog.
                        TextButton(
                            stringResource(R.string.txt_btn_cancel_reservation),
                            ButtonState.ENABLED,
                            Modifier.padding(16.dp),
                            { showCancelDialog.value = true },
                            mainColor,
                            secondaryColor
                        )
                    }
                } else {
                    TextButton(
                        stringResource(R.string.txt_btn_cancel_reservation),
                        ButtonState.ENABLED,
                        Modifier.padding(16.dp),
                        { showCancelDialog.value = true },
                        mainColor,
                        secondaryColor
                    )
                }
            }
        }
    ) { paddingValues ->
        SwipeRefresh(
            state = state,
            onRefresh = CancelServiceAction(viewModel, args, isCancelling),
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(colorResource(R.color.white)),
            indicator = { indicatorState, refreshTrigger ->
                SliderContent(mainColor)(indicatorState, refreshTrigger)
            },
            content = {
                ServiceDetailsContent(mainColor, uiState, args, viewModel, onClickClose)
            }
        )
    }

    // region DIALOGS
    ConfirmDialog(
        isVisible = showCancelDialog.value,
        color = mainColor,
        title = stringResource(R.string.txt_delete_exersice_title),
        message = stringResource(R.string.txt_cancel_services_msg),
        confirmText = stringResource(R.string.btn_txt_confirm),
        dismissText = stringResource(R.string.btn_txt_cancel),
        onConfirm = {
            showCancelDialog.value = false
            // idService and idScheduleService must be non-null, or the confirm click throws.
            val idService = args.bookingAction.idService!!
            val idScheduleService = args.bookingAction.idScheduleService!!
            viewModel.cancelExternalActivity(idService.toString(), idScheduleService, "")
        },
        onDismiss = { showCancelDialog.value = false }
    )

    // Both the close icon and the button end the screen through the same onClickClose.
    ClosableDialog(
        isVisible = cancelledStateResult.value,
        onClickClose = { onClickClose() },
        headerText = stringResource(R.string.txt_congratulations),
        type = ResultType.SUCCESS,
        text1 = stringResource(R.string.txt_cancel_services_success_msg),
        text2 = "",
        buttonText = stringResource(R.string.btn_txt_it_is_understood),
        onClickButton = { onClickClose() }
    )

    // Reloads on each ON_RESUME event with the same fallbacks as CancelServiceAction, but without
    // touching the refresh flag.
    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            val idScheduleService = args.bookingAction.idScheduleService?.toString() ?: ""
            viewModel.getExternalActivityData(
                externalId = idScheduleService,
                type = DiaryActivityActions.getType(args.bookingAction.idType) ?: DiaryActivityActions.SERVICE
            )
        }
    }
}
