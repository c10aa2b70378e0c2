/*
 * Renders a service-booking screen with Jetpack Compose. ServiceSlotsList is a stateless list that
 * shows the service header and detail, a date prompt and one row per time slot, and reports every
 * tap through its callbacks. BookServiceScreen collects the view model's detail and event flows
 * and feeds the professionals and slots into that list. It maps the event state's flags onto a
 * loading overlay and a set of dialogs. A tap on an available slot asks the view model for a
 * booking confirmation. A tap on a booked slot is held in local state until the user confirms or
 * drops its cancellation.
 */
package app.booking.services

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import com.zalnerix.common.entities.uimodel.services.BookWebDestination
import com.zalnerix.common.entities.uimodel.services.SlotInTime
import com.zalnerix.common.entities.uimodel.services.StaffUI
import app.services.viewmodel.BookServiceViewModel
import app.common.calendar.addToCalendar
import alerts.ConfirmDialog
import alerts.InfoDialog
import alerts.OptionsDialog
import app.ui.LoadingIndicator
import app.ui.dialog.ClosableDialog
import app.ui.dialog.ResultType
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import app.services.viewmodel.cancelBookedService
import app.services.viewmodel.showConfirmationBook
import app.services.viewmodel.updateSelectedProfessional
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * Stateless list: it keeps no state of its own and only forwards taps to its callbacks. The slot
 * section has two cases. A null or empty slot list yields a single NoDataMessage item. A list of,
 * say, three slots yields three ClassItemContent rows below the fixed header, detail and prompt
 * items.
 */
@Composable
@Suppress("LongMethod")
fun ServiceSlotsList(
    availableColor: Long,
    bookedColor: Long,
    parentChanged: Boolean = false,
    service: ServiceIntoCategoryDto,
    staffList: List<StaffUI>?,
    slots: List<SlotInTime>?,
    onSlotSelected: (SlotInTime) -> Unit,
    onSlotBooked: (SlotInTime) -> Unit,
    onTitleClick: (String) -> Unit,
    onStaffClick: (String, Boolean) -> Unit,
    onBack: () -> Unit
) {
    Box(
        modifier = Modifier
            .background(colorResource(id = R.color.gray))
            .fillMaxSize()
    ) {
        LazyColumn(modifier = Modifier.padding(bottom = 24.dp)) {

            item {
                HeaderItem(headerTitle = service.name, onBack = onBack)
            }
            item {
                ServiceDetailItem(
                    service = service,
                    availableColor = availableColor,
                    parentChanged = parentChanged,
                    onTitleClick = onTitleClick,
                    staffList = staffList,
                    onStaffClick = onStaffClick
                )
            }

            item {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.txt_booking_date_msg),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.padding(12.dp)
                )
            }

            // The null-or-empty check guards the non-null assertion on the next line, so the
            // assertion cannot throw here.
            if (slots.isNullOrEmpty().not()) {
                items(slots!!) { slot ->
                    ClassItemContent(
                        slot, availableColor, bookedColor,
                        onSlotSelected,
                        onSlotBooked
                    )
                }
            } else {
                item {
                    NoDataMessage()
                }
            }
        }

    }
}

/**
 * Wires the view model to ServiceSlotsList and the dialogs. By default Koin resolves
 * BookServiceViewModel with the service item's id, as a string, as its parameter. Each dialog's
 * visibility comes straight from a flag in the event state. Changing a flag in the view model
 * therefore shows or hides a dialog on the next recomposition.
 */
@Composable
fun BookServiceScreen(
    centerId: Long,
    serviceId: Long,
    serviceItem: ServiceIntoCategoryDto,
    viewModel: BookServiceViewModel = getViewModel(parameters = { parametersOf(serviceItem.id.toString()) }),
    onNavToBookWebDestination: (BookWebDestination) -> Unit,
    onBack: () -> Unit
) {
    val detailState by viewModel.detailState.collectAsState()
    val modalState by viewModel.eventState.collectAsState()
    val context = LocalContext.current
    // The same color tints the loading indicator and every dialog below.
    val color = Color(centerId)
    // Launches are tied to this composition, so a professional update still running is cancelled
    // when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // slot whose booking is pending cancellation
    var slotToBook by remember { mutableStateOf<SlotInTime?>(null) }
    // True whenever the regional setting's centimeters text is anything other than "cm". It is
    // passed on to ServiceDetailItem.
    val parentChanged = viewModel.settingsRepository.getSettings().regionalConfiguration.centimetersText != "cm"
    // Both lists are null until the detail state carries slotAndProfessionals. While slots are
    // null the list shows the no-data item.
    val staffList = detailState.slotAndProfessionals?.professionals
    val slots = detailState.slotAndProfessionals?.slotsInTime

    ServiceSlotsList(
        availableColor = centerId,
        bookedColor = serviceId,
        parentChanged = parentChanged,
        service = serviceItem,
        staffList = staffList,
        slots = slots,
        onSlotSelected = { slotService -> viewModel.showConfirmationBook(slotService) },
        onSlotBooked = { slotService -> slotToBook = slotService },
        onTitleClick = viewModel::initUI,
        onStaffClick = { idStaff, selected ->
            scope.launch { viewModel.updateSelectedProfessional(selected, idStaff) }
        },
        onBack = onBack
    )
    // Shown only while loading is true: a white, full-size box with the indicator centered in it.
    if (modalState.loading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white))
        ) {
            LoadingIndicator(Modifier.align(Alignment.Center), color)
        }
    }
    // Shows the error message, or an empty string when it is null. The single button resets the
    // view model state.
    InfoDialog(
        modalState.responseError,
        stringResource(R.string.txt_book_service_date_title),
        modalState.responseErrorMessage ?: "",
        stringResource(R.string.btn_txt_it_is_understood),
        color
    ) { viewModel.resetState() }
    // Confirming books the slot stored in the event state, with false as the third argument.
    // Nothing happens when no slot is stored.
    ConfirmDialog(
        modalState.showConfirmationBook,
        stringResource(R.string.txt_delete_exersice_title),
        stringResource(R.string.txt_book_service_date_msg),
        stringResource(R.string.btn_txt_confirm),
        color,
        {
            modalState.slotService?.let {
                viewModel.bookService(it, serviceItem, false)
            }
        },
        stringResource(R.string.btn_txt_cancel),
        { viewModel.resetState() }
    )
    // Both buttons call resetState. The acquire path first navigates to the credits pack
    // destination.
    ConfirmDialog(
        modalState.showInsufficientCredits,
        stringResource(R.string.txt_services_premium),
        modalState.responseErrorMessage ?: "",
        stringResource(R.string.btn_txt_acquire_credits),
        color,
        {
            onNavToBookWebDestination(BookWebDestination.ShowCreditsPack)
            viewModel.resetState()
        },
        stringResource(R.string.txt_skip_modal),
        { viewModel.resetState() }
    )
    // Visibility and the subscription argument both come from the same pair. The second button
    // books the stored slot with true as the third argument and then resets the state.
    OptionsDialog(
        modalState.showSubOrBuyCreditsPack.first,
        stringResource(R.string.txt_services_premium),
        modalState.responseErrorMessage ?: stringResource(R.string.txt_book_service_date_msg2),
        stringResource(R.string.btn_show_fee),
        stringResource(R.string.txt_redeem_credits),
        color,
        {
            onNavToBookWebDestination(
                BookWebDestination.ShowSubscription(modalState.showSubOrBuyCreditsPack.second)
            )
            viewModel.resetState()
        },
        {
            modalState.slotService?.let {
                viewModel.bookService(it, serviceItem, true)
            }
            viewModel.resetState()
        },
        stringResource(R.string.btn_txt_cancel),
        { viewModel.resetState() }
    )
    // Same shape as the options dialog above, without the booking choice. The pair's second value
    // goes into the subscription destination.
    ConfirmDialog(
        modalState.showSubscription.first,
        stringResource(R.string.txt_services_premium),
        modalState.responseErrorMessage ?: stringResource(R.string.txt_book_service_date_msg4),
        stringResource(R.string.btn_show_fee),
        color,
        {
            onNavToBookWebDestination(
                BookWebDestination.ShowSubscription(modalState.showSubscription.second)
            )
            viewModel.resetState()
        },
        stringResource(R.string.btn_txt_cancel),
        { viewModel.resetState() }
    )
    // The dismiss label is empty and its handler does nothing. Only the confirm button calls
    // resetState.
    ConfirmDialog(
        modalState.showNoWay,
        stringResource(R.string.txt_book_service_date_title),
        modalState.responseErrorMessage ?: stringResource(R.string.txt_book_service_date_msg3),
        stringResource(R.string.btn_txt_it_is_understood),
        color,
        { viewModel.resetState() },
        "",
        {}
    )
    // Visible exactly while slotToBook is set. Both buttons set it back to null, which closes the
    // dialog. Confirm first passes the slot to cancelBookedService.
    ConfirmDialog(
        slotToBook != null,
        stringResource(R.string.txt_delete_exersice_title),
        stringResource(R.string.txt_cancel_services_msg),
        stringResource(R.string.btn_txt_confirm),
        color,
        {
            slotToBook?.let { viewModel.cancelBookedService(it) }
            slotToBook = null
        },
        stringResource(R.string.btn_txt_cancel),
        { slotToBook = null }
    )
    // The pair's first value drives visibility. Every exit, whether close, add to calendar or
    // decline, reloads through initUI(null).
    ClosableDialog(
        modalState.bookedSuccess.first,
        { viewModel.initUI(null) },
        stringResource(R.string.txt_congratulations),
        ResultType.SUCCESS,
        stringResource(R.string.txt_booked_success),
        stringResource(R.string.txt_quest_add_to_calendar),
        stringResource(R.string.txt_add_to_calendar),
        {
            // Rule: bookedSuccess.second must be non-null whenever the dialog is visible.
            // Otherwise the assertion throws when the user chooses to add to the calendar.
            addToCalendar(context, modalState.bookedSuccess.second!!)
            viewModel.initUI(null)
        },
        stringResource(R.string.txt_not_neccesary),
        { viewModel.initUI(null) }
    )
    // Any way out of the cancellation success dialog reloads the screen with initUI(null).
    ClosableDialog(
        modalState.cancelSuccess,
        { viewModel.initUI(null) },
        stringResource(R.string.txt_congratulations),
        ResultType.SUCCESS,
        stringResource(R.string.txt_cancel_services_success_msg),
        "",
        stringResource(R.string.btn_txt_it_is_understood),
        { viewModel.initUI(null) }
    )
}
