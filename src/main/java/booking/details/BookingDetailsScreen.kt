/*
 * Renders the details of one booked schedule from a view model's two flows: uiState holds the
 * schedule, place maps and assistants, while uiEvents holds loading flags, the pending dialog
 * event, error texts and navigation targets. MainBookingDetailsScreen collects both flows. It
 * shows a modal bottom sheet whose content is chosen by uiEvent.bookingEvent, and it stacks error,
 * premium, options and loading dialogs on top, each shown by its own event flag. When a navigation
 * value turns non-null, the screen passes it to a caller callback. User choices go back to the
 * view model, and most dismiss paths end with setLoading(false). BookingDetailsContent lays out
 * the top bar and body in a Scaffold and only passes values and callbacks through.
 */
package booking.details

import alerts.InfoDialog
import alerts.LoadingDialog
import alerts.OptionsDialog
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.ui.dialog.PremiumDialog
import app.ui.message.ConfirmDialog
import app.ui.message.TwoActionsDialog
import booking.viewmodel.BookingDetailsViewModel
import booking.viewmodel.BookingDetailsViewModelBase
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.booking.OtherAssistantsData
import com.zalnerix.common.entities.uimodel.booking.Schedule
import com.zalnerix.common.entities.uimodel.booking.maps.BookingPlaceMap
import com.zalnerix.common.entities.uimodel.booking.maps.BookingPlaceNumberedMap
import com.zalnerix.common.entities.uimodel.icebreaker.MemberPublicProfile
import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import contracts.IcebreakerConfigContract
import events.BookingDialogEvent
import kotlinx.coroutines.launch
import sheets.BookingNoticeSheet

/**
 * Stateful entry point: it owns the sheet state, coroutine scope and resume flag. It never
 * navigates by itself; it calls the five callbacks when the view model exposes a back request, fee
 * or credits route, streaming url, workout access or assistants data.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MainBookingDetailsScreen(
    onBackClick: () -> Unit,
    onNavFeeOrGetCredits: (String) -> Unit,
    onNavStreaming: (String) -> Unit,
    onNavBookingWorkout: (AccessToWorkout) -> Unit,
    onNavOtherAssistants: (OtherAssistantsData) -> Unit,
    viewModel: BookingDetailsViewModelBase,
) {
    // The result of the icebreaker configuration is not used here
    val launcher = rememberLauncherForActivityResult(IcebreakerConfigContract()) {}
    // The primary and secondary colours are read once per recomposition and passed to every sheet,
    // dialog and indicator below, so the screen and its dialogs share one palette.
    val colors = viewModel.colors
    val primaryColor = colors.primary()
    val secondaryColor = colors.secondary()
    // Every emission of either flow recomposes the screen. uiState feeds the layout, and uiEvent
    // decides which dialogs are visible and which effects relaunch.
    val uiState by viewModel.uiState.collectAsState()
    val uiEvent by viewModel.uiEvents.collectAsState()
    val context = LocalContext.current
    // Starts true and is set to false on the first ON_RESUME. That lets the resume handler tell
    // the first load apart from later returns to the screen for as long as this composition lives.
    val onClose = remember { mutableStateOf(true) }
    // Shows refreshing from the same uiEvent.loading flag that drives LoadingDialog at the end. A
    // pull-to-refresh therefore also shows the loading dialog until the view model clears the
    // flag.
    val pullRefreshState = rememberPullRefreshState(uiEvent.loading, { viewModel.refresh() })
    val scope = rememberCoroutineScope()
    // Returns true in every case, so no change of the sheet's value is ever vetoed. When the sheet
    // is about to hide with a Booked event, the booking is refreshed; with any other non-null
    // event, loading is reset; with no event, nothing else happens.
    val sheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, confirmValueChange = {
            if (it == ModalBottomSheetValue.Hidden && uiEvent.bookingEvent is BookingDialogEvent.Booked) {
                viewModel.refresh()
            } else if (it == ModalBottomSheetValue.Hidden && uiEvent.bookingEvent != null) {
                viewModel.setLoading(false)
            }
            true
        })
    val sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier
                    .background(Color.Transparent, RectangleShape)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Only the first matching branch renders. Booked is matched by type with is, and
                // the other events by equality. A null or unlisted event leaves the sheet empty.
                when {
                    uiEvent.bookingEvent == BookingDialogEvent.CompleteIcebreakerConfig -> {
                        // Both buttons start the hide animation in a coroutine, so
                        // setLoading(false) and the icebreaker launch run at once without waiting
                        // for the sheet to close.
                        TwoActionsDialog(
                            primaryColor = primaryColor,
                            secondaryColor = secondaryColor,
                            title = stringResource(R.string.txt_title_complete_config_icebreaker),
                            description = stringResource(R.string.txt_des_complete_config_icebreaker),
                            confirmText = stringResource(R.string.txt_btn_complete_config),
                            onConfirm = {
                                scope.launch { sheetState.hide() }
                                viewModel.setLoading(false)
                                launcher.launch(Unit)
                            },
                            dismissText = stringResource(R.string.txt_btn_skip_for_moment),
                            onDismiss = {
                                scope.launch { sheetState.hide() }
                                viewModel.setLoading(false)
                            },
                        )
                    }

                    // The notice text is read from the view model while the sheet is composed.
                    // Confirming hands control to acceptNotice and does not reset loading;
                    // dismissing does.
                    uiEvent.bookingEvent == BookingDialogEvent.Notice -> {
                        BookingNoticeSheet(
                            notice = viewModel.getNotice(),
                            primaryColor = primaryColor,
                            secondaryColor = secondaryColor,
                            onConfirm = {
                                scope.launch { sheetState.hide() }
                                viewModel.acceptNotice()
                            },
                            onDismiss = {
                                scope.launch { sheetState.hide() }
                                viewModel.setLoading(false)
                            },
                        )
                    }

                    // Confirming calls leaveWaitingList and leaves the loading state for that call
                    // to handle. Cancelling only closes the sheet and resets loading.
                    uiEvent.bookingEvent == BookingDialogEvent.LeaveWaitingList -> {
                        ConfirmDialog(
                            buttonColor = primaryColor,
                            buttonTextColor = colorResource(R.color.white),
                            title = stringResource(R.string.txt_leave_wailting_list),
                            message = stringResource(R.string.txt_confirm_cancel_queue_description),
                            buttonText = stringResource(R.string.btn_txt_confirm),
                            onClickButton = {
                                scope.launch { sheetState.hide() }
                                viewModel.leaveWaitingList()
                            },
                            secondButtonText = stringResource(R.string.btn_txt_cancel),
                            onClickSecond = {
                                scope.launch { sheetState.hide() }
                                viewModel.setLoading(false)
                            },
                        )
                    }

                    // Same shape as the waiting-list sheet, but it confirms with cancelBooking and
                    // uses yes and no labels.
                    uiEvent.bookingEvent == BookingDialogEvent.CancelBooking -> {
                        ConfirmDialog(
                            buttonColor = primaryColor,
                            buttonTextColor = colorResource(R.color.white),
                            title = stringResource(R.string.txt_question_cancel_reservation),
                            message = stringResource(R.string.txt_cancel_external_activity_msg),
                            buttonText = stringResource(R.string.btn_txt_yes),
                            onClickButton = {
                                scope.launch { sheetState.hide() }
                                viewModel.cancelBooking()
                            },
                            secondButtonText = stringResource(R.string.btn_txt_no),
                            onClickSecond = {
                                scope.launch { sheetState.hide() }
                                viewModel.setLoading(false)
                            },
                        )
                    }

                    // After a successful booking, the user can add it to the device calendar with
                    // the current context, or decline, which refreshes the booking.
                    uiEvent.bookingEvent is BookingDialogEvent.Booked -> {
                        ConfirmDialog(
                            buttonColor = primaryColor,
                            buttonTextColor = colorResource(R.color.white),
                            title = stringResource(R.string.txt_booked_success),
                            message = stringResource(R.string.txt_quest_add_to_calendar),
                            buttonText = stringResource(R.string.txt_add_to_calendar),
                            onClickButton = {
                                scope.launch { sheetState.hide() }
                                viewModel.addToCalendar(context)
                            },
                            secondButtonText = stringResource(R.string.txt_not_neccesary),
                            onClickSecond = {
                                scope.launch { sheetState.hide() }
                                viewModel.refresh()
                            },
                        )
                    }

                    // Has no buttons of its own, so it is closed by swiping or tapping outside.
                    // confirmValueChange then resets loading because the event is non-null.
                    uiEvent.bookingEvent == BookingDialogEvent.ScheduleInfo -> {
                        ScheduleDetailsContent(uiState.schedule, primaryColor)
                    }

                    else -> {}
                }
            }
        },
        sheetState = sheetState,
        sheetShape = sheetShape,
    ) {
        // pullRefresh makes the whole content area a pull target. The indicator below overrides
        // the centre alignment to sit at the top.
        Box(
            modifier = Modifier
                .pullRefresh(pullRefreshState)
                .background(colorResource(id = R.color.white)),
            contentAlignment = Alignment.Center
        ) {
            // onAssistantSelect reads uiState.schedule when clicked, from the lambda of the latest
            // recomposition. onFavoriteClick gets a holder from rememberUpdatedState, which is
            // refreshed on each recomposition, so the action can read the current uiState instead
            // of the one present when it was built.
            BookingDetailsContent(
                onBackClick = onBackClick,
                showHeaderActions = uiState.activeBookingActions,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
                schedule = uiState.schedule,
                isActionLoading = uiEvent.loadingPlaces,
                isFeatureEnabled = viewModel.settings.isFeatureEnabled(),
                bookingPlaceMap = uiState.bookingPlaceMap,
                bookingPlaceNumberedMap = uiState.bookingMapNumbered,
                avatarList = uiState.bookingAssistantsList,
                onAssistantSelect = { viewModel.loadOtherAssistants(uiState.schedule) },
                onPremiumClick = viewModel::onPremiumClick,
                onProfileClick = viewModel::onProfileClick,
                onPlaceClick = viewModel::onPlaceClick,
                onCloseAction = viewModel::onCloseAction,
                onBookAction = viewModel::onBookAction,
                onCancelAction = viewModel::onCancelAction,
                onStreaming = viewModel::onStreamingClick,
                onShareClick = { viewModel.share(context, it) },
                onFavoriteClick = FavoriteToggleAction(viewModel, rememberUpdatedState(uiState)),
            )
            // Drawn after the content so it appears above it inside the Box.
            PullRefreshIndicator(
                refreshing = uiEvent.loading,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = primaryColor
            )
        }
    }

    // Keyed on the check, so the back navigation and setLoading(false) run once each time the id
    // drops to -1 or lower.
    LaunchedEffect(uiState.schedule.id <= -1) {
        // The key flips both ways, so the effect also relaunches when the id rises back above -1.
        // This check keeps that relaunch from navigating back. For example, id 5 to -1 navigates
        // once; -1 to 3 relaunches and does nothing.
        if (uiState.schedule.id <= -1) {
            onBackClick()
            viewModel.setLoading(false)
        }
    }

    // One dialog serves both plain response errors and reservation timeouts. The button handler
    // below tells them apart.
    val showErrorDialog =
        uiEvent.responseError || uiEvent.timeoutReservation
    val errorTitle = stringResource(R.string.txt_booking_error)
    // Text is chosen in this order: the view model's string message, then its string resource id,
    // then the default connection-status resource.
    val errorMessage = uiEvent.responseErrorMessage
        ?: stringResource(uiEvent.responseErrorMessageInt ?: R.string.msg_remember_connection_status)
    InfoDialog(
        showErrorDialog,
        errorTitle,
        errorMessage,
        stringResource(R.string.btn_txt_it_is_understood),
        primaryColor
    ) {
        // A timed-out reservation reloads the booking. Any other error only clears loading so the
        // screen becomes usable again.
        if (uiEvent.timeoutReservation) viewModel.refresh()
        else viewModel.setLoading(false)
    }

    // Shown for insufficient credits. It uses the same message fields as the error dialog, but
    // with no fallback resource, so it shows an empty message when neither field is set.
    val creditsTitle = stringResource(R.string.txt_premium_activity)
    val creditsMessage = uiEvent.responseErrorMessage
        ?: uiEvent.responseErrorMessageInt?.let { stringResource(it) }
    PremiumDialog(
        isVisible = uiEvent.showInsufficientCredits,
        title = creditsTitle,
        message = creditsMessage ?: "",
        confirmText = stringResource(R.string.btn_txt_acquire_credits),
        dismissText = stringResource(R.string.txt_skip_modal),
        color = primaryColor,
        onConfirm = {
            val route = viewModel.getCreditsRoute()
            onNavFeeOrGetCredits(route)
            viewModel.setLoading(false)
        },
        onDismiss = { viewModel.setLoading(false) },
    )

    // Offers two ways forward: view the fee, or book with credits. Its fallback message differs
    // from the other premium dialogs.
    val feeOrCreditsTitle = stringResource(R.string.txt_premium_activity)
    val feeOrCreditsMessage = uiEvent.responseErrorMessage
        ?: stringResource(R.string.txt_book_service_date_msg2)
    val showFeeText = stringResource(R.string.btn_show_fee)
    val redeemCreditsText = stringResource(R.string.txt_redeem_credits)
    val cancelText = stringResource(R.string.btn_txt_cancel)
    // Arguments are positional: visibility, title, message, the two option labels, colour, the fee
    // action, the credits action, the cancel label and the cancel action.
    OptionsDialog(
        uiEvent.showSubOrBuyCreditsPack,
        feeOrCreditsTitle,
        feeOrCreditsMessage,
        showFeeText,
        redeemCreditsText,
        primaryColor,
        {
            // The route is fetched from the view model at click time, not captured during
            // composition, so it reflects the state when the user chooses.
            val route = viewModel.getFeeRoute()
            onNavFeeOrGetCredits(route)
            viewModel.setLoading(false)
        },
        { viewModel.bookActivity(uiState.schedule.state, true) },
        cancelText,
        { viewModel.setLoading(false) },
    )

    // Shown when a subscription is required. Unlike the options dialog, it offers only the fee
    // page or cancel.
    val feeTitle = stringResource(R.string.txt_premium_activity)
    val feeMessage = uiEvent.responseErrorMessage
        ?: stringResource(R.string.txt_book_service_date_msg4)
    // Both actions end with setLoading(false). On confirm, this runs after the navigation
    // callback, so the flag is cleared even if the user leaves the screen.
    PremiumDialog(
        isVisible = uiEvent.showSubscription,
        title = feeTitle,
        message = feeMessage,
        confirmText = stringResource(R.string.btn_show_fee),
        dismissText = stringResource(R.string.btn_txt_cancel),
        color = primaryColor,
        onConfirm = {
            val route = viewModel.getFeeRoute()
            onNavFeeOrGetCredits(route)
            viewModel.setLoading(false)
        },
        onDismiss = { viewModel.setLoading(false) },
    )

    // Nothing in this screen clears these values. Each navigation call is keyed on its value, so
    // it runs once per new non-null value.
    LaunchedEffect(uiEvent.urlStreaming) {
        // The !! is needed because uiEvent is a delegated property, which Kotlin cannot smart-cast
        // after the null check.
        if (uiEvent.urlStreaming != null) {
            onNavStreaming(uiEvent.urlStreaming!!)
            // Streaming and workout navigation set loading to true after leaving the screen, while
            // the assistants navigation below sets it to false.
            viewModel.setLoading(true)
        }
    }
    LaunchedEffect(uiEvent.accessToWorkout) {
        if (uiEvent.accessToWorkout != null) {
            onNavBookingWorkout(uiEvent.accessToWorkout!!)
            viewModel.setLoading(true)
        }
    }
    LaunchedEffect(uiEvent.otherAssistants) {
        if (uiEvent.otherAssistants != null) {
            onNavOtherAssistants(uiEvent.otherAssistants!!)
            viewModel.setLoading(false)
        }
    }

    // The loading message is an optional resource id. Without one, the dialog shows an empty text
    // while uiEvent.loading is true.
    val loadingText = uiEvent.loadingMessage?.let { stringResource(it) }
    LoadingDialog(uiEvent.loading, loadingText ?: "", primaryColor)

    // Keyed on Unit, so onDispose runs only when the screen leaves composition. The view model's
    // running jobs are then cancelled instead of outliving the screen.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.cancelJobs()
        }
    }

    // The show runs in the remembered scope, not in the effect's own coroutine. A later change of
    // bookingEvent restarts the effect, but it does not cancel a show that is already animating.
    // Hiding is left to the sheet handlers.
    LaunchedEffect(uiEvent.bookingEvent) {
        scope.launch {
            if (uiEvent.bookingEvent != null) {
                sheetState.show()
            }
        }
    }

    // The first resume loads the booking, later ones refresh it
    LifecycleEffect { event ->
        when (event) {
            // The view model must be a BookingDetailsViewModel at this point, because
            // reloadBooking exists only there. It runs on every resume, before either the
            // first-load or refresh branch.
            Lifecycle.Event.ON_RESUME -> {
                (viewModel as BookingDetailsViewModel).reloadBooking()
                if (onClose.value) {
                    viewModel.onBookingDismissed()
                    onClose.value = false
                } else {
                    viewModel.refresh()
                }
            }

            else -> {}
        }
    }
}

/**
 * Stateless layout: every value and callback comes from the caller. bookingPlaceMap may be null,
 * while the numbered map is always required.
 */
@Composable
fun BookingDetailsContent(
    onBackClick: () -> Unit,
    showHeaderActions: Boolean,
    primaryColor: Color,
    secondaryColor: Color,
    schedule: Schedule,
    isActionLoading: Boolean,
    isFeatureEnabled: Boolean,
    bookingPlaceMap: BookingPlaceMap? = null,
    bookingPlaceNumberedMap: BookingPlaceNumberedMap,
    avatarList: List<MemberPublicProfile>,
    onAssistantSelect: () -> Unit,
    onPremiumClick: (String) -> Unit,
    onProfileClick: (Long?) -> Unit,
    onPlaceClick: (Int) -> Unit,
    onCloseAction: () -> Unit,
    onBookAction: () -> Unit,
    onCancelAction: () -> Unit,
    onStreaming: () -> Unit,
    onShareClick: (String) -> Unit,
    onFavoriteClick: () -> Unit = {},
) {
    // The top bar receives the header and premium actions, and the body receives the maps,
    // assistants and booking actions. The two parts share only the schedule, colours and a few
    // callbacks.
    Scaffold(
        modifier = Modifier
            .background(colorResource(id = R.color.white), RectangleShape)
            .fillMaxSize(),
        topBar = {
            BookingDetailsTopBar(
                onCloseAction = onCloseAction,
                schedule = schedule,
                showHeaderActions = showHeaderActions,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
                onCancelAction = onCancelAction,
                onStreaming = onStreaming,
                onPremiumClick = onPremiumClick,
                onFavoriteClick = onFavoriteClick,
            )
        },
    ) {
        // Gets the back callback that the top bar does not. Place, profile and assistant clicks
        // are handled only here.
        BookingDetailsBody(
            schedule = schedule,
            onBackClick = onBackClick,
            isActionLoading = isActionLoading,
            bookingPlaceMap = bookingPlaceMap,
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            onPlaceClick = onPlaceClick,
            isFeatureEnabled = isFeatureEnabled,
            onBookAction = onBookAction,
            onShareClick = onShareClick,
            bookingPlaceNumberedMap = bookingPlaceNumberedMap,
            onProfileClick = onProfileClick,
            avatarList = avatarList,
            onAssistantSelect = onAssistantSelect,
        )
    }
}
