/*
 * Drives the detail screen of one scheduled class: it holds the schedule, the user's permissions
 * and the seat or assistant maps, and publishes them as uiState, while loading, error and dialog
 * signals go out as uiEvents. Construction launches refresh, which fetches calendar data and then
 * the places, and then opens the shared SignalR hub. Requests made here run on Dispatchers.IO, and
 * each result writes a fresh event, so no flag carries over from the event before. Booking and
 * cancelling need the hub CONNECTED, and a ProcessingTimer runs until a hub callback, an error or
 * a stop cancels it.
 */
package booking.viewmodel

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import app.booking.repository.AssignFavoriteActivitiesRepository
import app.booking.repository.BookingPlacesRepository
import app.booking.repository.BookingRepository
import app.booking.repository.CalendarAppRepository
import app.booking.repository.DeleteBookingRepository
import app.booking.repository.DeleteFavoriteActivitiesRepository
import app.booking.repository.ValidateAccessRepository
import app.booking.repository.WaitingListRepository
import app.icebreaker.IcebreakerRepository
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.signalr.SignalRConnection
import binding.ButtonBindingAdapters.getBaseUrl
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import events.BookingDialogEvent
import booking.calendar.CalendarState
import booking.details.WaitingListOptionsData
import com.Zaltalin.TgApp.R
import com.google.gson.JsonObject
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.booking.BookingPermissions
import com.zalnerix.common.entities.api.booking.ScheduleDto
import com.zalnerix.common.entities.api.signalr.BookingException
import com.zalnerix.common.entities.uimodel.booking.OtherAssistantsData
import com.zalnerix.common.entities.uimodel.booking.Schedule
import com.zalnerix.common.entities.uimodel.booking.maps.BookingPlaceNumberedMap
import com.zalnerix.common.entities.uimodel.booking.maps.MapsAndPlacesBooking
import com.zalnerix.common.entities.uimodel.booking.maps.toMembersProfileList
import com.zalnerix.common.entities.uimodel.icebreaker.MemberPublicProfile
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Repository calls made here run on Dispatchers.IO inside viewModelScope, and their results are
 * written back to the two flows afterwards. The constructor's currentDate must be in yyyy-MM-dd
 * form, because currentCalendar parses it while the object is built.
 */
class BookingDetailsViewModel(
    currentDate: String,
    schedule: ScheduleDto?,
    override var permissions: BookingPermissions?,
    settingsRepository: SettingsRepository,
    loginRepository: LoginRepository,
    centersRepository: CentersRepository,
    val icebreakerRepository: IcebreakerRepository,
    val context: Context,
    val deleteFavoriteActivitiesRepository: DeleteFavoriteActivitiesRepository,
    val assignFavoriteActivitiesRepository: AssignFavoriteActivitiesRepository,
    val bookingPlacesRepository: BookingPlacesRepository,
    val deleteBookingRepository: DeleteBookingRepository,
    val bookActivityRepository: BookingRepository,
    val waitingListRepository: WaitingListRepository,
    val validateAccessRepository: ValidateAccessRepository,
    val calendarAppRepository: CalendarAppRepository
) :
    BookingDetailsViewModelBase(settingsRepository, loginRepository, centersRepository) {
    /**
     * Replaced whole by refresh when the server returns a schedule. isBookable, the repository
     * calls and the hub id checks all read this field, so changing it changes which class every
     * later call targets.
     */
    internal var schedule: Schedule
    /**
     * Stays null until a loadPlaces call succeeds. A failed load keeps the previous maps, so the
     * screen shows the old places rather than clearing them.
     */
    var bookingMaps: MapsAndPlacesBooking? = null
    /**
     * Holds whatever setCancelReason last received; onConnectedAsync passes it the hub's
     * connectionId, and cancelBooking sends the value to deleteBooking, with null sent as an empty
     * string. init starts it as an empty string.
     */
    internal var cancelReason: String?
    var processingTimer: CountDownTimer? = null
    /**
     * Points at SignalRConnection.instance once connectHub has run. A second view model that finds
     * the instance already set reuses it and makes itself the listener.
     */
    internal var signalRConnection: SignalRConnection? = null
    /**
     * Set by onStop, onCleared and handleBookingError, and cleared again by cancelBooking.
     * cancelBooking checks it after the delete returns, so no ProcessingTimer starts for a screen
     * that has already stopped.
     */
    internal var isDestroyed = false
    /**
     * Becomes true when a booking (action 1) or a cancellation starts, and false for actions 12
     * and 16. While it is true, onStop refreshes, onCleared registers the class in the calendar
     * and handleBookingError shows its dialogs.
     */
    private var isResumed = false
    /**
     * Backs uiState. Each write is a whole new BookingDetailsUiState built by notifySchedule,
     * except onCloseAction, which copies the current value with the id set to -1.
     */
    private val scheduleState: MutableStateFlow<BookingDetailsUiState>
    /**
     * Backs uiEvents. Every write replaces the whole event, so setting loading = true also drops
     * any error or dialog flag from the event before.
     */
    internal val bookingDetailsState: MutableStateFlow<BookingDetailsUiEvent>
    /**
     * Returns the same flow object as bookingDetailsState, not a copy.
     */
    internal val _bookingDetailsState get() = bookingDetailsState
    /**
     * Together with selectedPlace, lets isBookable allow state 1 on a numbered-seat class.
     * onCleared clears both.
     */
    var selectedSeatId: Int? = null
    var selectedPlace: String? = null
    /**
     * Fixed at construction to midnight UTC of currentDate. refresh formats it back with the same
     * pattern and zone, so the date string sent to the server matches the one received.
     */
    internal val currentCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        // SimpleDateFormat.parse throws ParseException when the text does not match the pattern,
        // so a malformed currentDate makes the constructor fail.
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // The parser and the Calendar both use UTC, so the device's own time zone cannot shift the
        // day by one.
        df.timeZone = TimeZone.getTimeZone("UTC")
        val date = df.parse(currentDate)
        time = date!!
    }

    /**
     * The order matters: schedule must be set before scheduleState because isBookable reads it,
     * and bookingDetailsState must exist before refresh is launched because refresh writes it
     * straight away.
     */
    init {
        // A null ScheduleDto leaves a default Schedule in place until refresh brings real data.
        this.schedule = schedule?.toSchedule() ?: Schedule()
        this.cancelReason = ""
        scheduleState =
            MutableStateFlow(
                BookingDetailsUiState(
                    schedule = this.schedule,
                    activeBookingActions = isBookable(),
                    bookingPlaceMap = null,
                    bookingMapNumbered = BookingPlaceNumberedMap(),
                    bookingAssistantsList = emptyList()
                )
            )
        bookingDetailsState = MutableStateFlow(BookingDetailsUiEvent())
        viewModelScope.launch {
            loadInitialState(this@BookingDetailsViewModel)
        }
        // The hub is opened after refresh is launched, so the first calendar request does not wait
        // for the connection.
        connectHub()
    }

    /**
     * Shows loading and asks the server to drop this schedule id from the waiting list. On success
     * it reloads through refresh, so the new state comes from the server; any other result shows
     * the generic processing error.
     */
    override fun leaveWaitingList() {
        bookingDetailsState.value = BookingDetailsUiEvent(loading = true)
        viewModelScope.launch {
            when (
                withContext(Dispatchers.IO) {
                    waitingListRepository.cancelWaitingList(schedule.id)
                }) {
                is Result.Success -> refresh()
                else -> {
                    bookingDetailsState.value =
                        BookingDetailsUiEvent(
                            responseError = true,
                            responseErrorMessageInt = R.string.txt_not_process_favorite
                        )
                }
            }
        }
    }

    override val uiEvents: StateFlow<BookingDetailsUiEvent> get() = bookingDetailsState.asStateFlow()

    override val uiState: StateFlow<BookingDetailsUiState> get() = scheduleState

    /**
     * Adds the class to the waiting list with the given type. onBookAction picks AUTOMATIC when
     * permissions allow it and NOTIFICATION otherwise.
     */
    fun joinWaitingList(
        type: WaitingListRepository.Type,
    ) {
        bookingDetailsState.value =
            BookingDetailsUiEvent(loading = true)
        viewModelScope.launch {
            val response =
                withContext(Dispatchers.IO) {
                    waitingListRepository.addToWaitingList(
                        type = type,
                        idActivity = schedule.id
                    )
                }
            when (response) {
                is Result.Success -> {
                    refresh()
                }
                is Result.Failure -> {
                    val error = response.error
                    if (error != null) {
                        when {
                            // Only an ErrorData with code 1030 shows the server's own message.
                            // Every other failure, a null error, or a result that is neither
                            // Success nor Failure falls back to the same string resource.
                            error is ErrorData && error.code == 1030 -> {
                                bookingDetailsState.value =
                                    BookingDetailsUiEvent(
                                        responseError = true,
                                        responseErrorMessage = error.message
                                    )
                            }
                            else -> {
                                bookingDetailsState.value =
                                    BookingDetailsUiEvent(
                                        responseError = true,
                                        responseErrorMessageInt = R.string.txt_not_process_favorite
                                    )
                            }
                        }
                    } else {
                        bookingDetailsState.value =
                            BookingDetailsUiEvent(
                                responseError = true,
                                responseErrorMessageInt = R.string.txt_not_process_favorite
                            )
                    }
                }
                else -> {
                    bookingDetailsState.value =
                        BookingDetailsUiEvent(
                            responseError = true,
                            responseErrorMessageInt = R.string.txt_not_process_favorite
                        )
                }
            }
        }
    }

    /**
     * Appends the fee redirect path and this class's idActivity to the URL that buildEasyQueryUrl
     * builds from the center id and the login token.
     */
    override fun getFeeRoute(): String = with(context) {
        buildEasyQueryUrl(
            centersRepository.getCenterId().toInt(),
            context,
            loginRepository.getToken()
        ) + getString(R.string.url_base_easy_query_redirect_fee) + "&idActivity=" + schedule.idActivity
    }

    /**
     * Uses the same base URL as getFeeRoute, followed by the credits redirect path and no activity
     * id.
     */
    override fun getCreditsRoute(): String = with(context) {
        buildEasyQueryUrl(
            centersRepository.getCenterId().toInt(),
            context,
            loginRepository.getToken()
        ) + getString(R.string.url_base_easy_query_redirect_credits)
    }

    /**
     * Collects what the waiting-list options need. Missing permissions turn both switches off, and
     * the minutes text is parsed with toIntOrNull, so "30" gives 30 while null or "abc" gives 0.
     */
    internal fun getBookingInfo(): WaitingListOptionsData = WaitingListOptionsData(
        idSchedule = schedule.id,
        name = schedule.name,
        isPayment = schedule.isPremium,
        sendNotification = permissions?.isActiveWaitQueueNotification ?: false,
        automaticBooking = permissions?.isActiveWaitQueueAutomatic ?: false,
        amountCredits = schedule.amountCredits,
        minutes = permissions?.amountMinutesFromActivityWaitQueue?.toIntOrNull() ?: 0
    )

    /**
     * Cancels the booking on the server, then waits for the hub's scheduleBookingCanceled message,
     * which reaches onActivityCancelled and triggers a refresh.
     */
    override fun cancelBooking() {
        // Marks a pending action, so onStop and onCleared do their follow-up and a hub error is
        // shown to the user.
        isResumed = true
        isDestroyed = false
        signalRConnection?.start()
        // The comparison is case-sensitive. A null connection gives a null state, which never
        // equals "CONNECTED", so both cases count as no connection and only the error event is
        // emitted.
        val noHubConnection = !signalRConnection?.state.equals("CONNECTED", false)
        if (noHubConnection) {
            bookingDetailsState.value =
                BookingDetailsUiEvent(
                    responseError = true,
                    responseErrorMessageInt = R.string.txt_not_process_favorite
                )
        } else {
            bookingDetailsState.value =
                BookingDetailsUiEvent(loading = true)
            viewModelScope.launch {
                val response = withContext(Dispatchers.IO) {
                    // cancelReason holds whatever setCancelReason stored last; null is sent as an
                    // empty string.
                    deleteBookingRepository.deleteBooking(
                        schedule.id,
                        cancelReason.orEmpty()
                    )
                }
                when (response) {
                    is Result.Success -> {
                        // A screen that stopped while the request was running gets no
                        // ProcessingTimer.
                        if (!isDestroyed) {
                            // CountDownTimer.start returns the timer itself, so the field holds
                            // the running timer that cancelJobs and the stop paths cancel.
                            processingTimer = ProcessingTimer(this@BookingDetailsViewModel).start()
                        }
                    }
                    else -> {
                        bookingDetailsState.value =
                            BookingDetailsUiEvent(
                                responseError = true,
                                responseErrorMessageInt = R.string.txt_generic_error_message
                            )
                    }
                }
            }
        }
    }

    /**
     * Stores the tapped seat and republishes uiState, so isBookable can enable the main button for
     * a numbered-seat class in state 1.
     */
    override fun onPlaceClick(seatId: Int) {
        selectedSeatId = seatId
        notifySchedule()
    }

    /**
     * Works like onPlaceClick but for a place chosen by name. Either selection is enough for
     * isBookable.
     */
    fun selectPlace(place: String) {
        selectedPlace = place
        notifySchedule()
    }

    /**
     * Each call launches its own coroutine, so two quick taps run their requests side by side.
     */
    override fun setPlaceBlocked(seatId: Int, isCurrentlyBlocked: Boolean) {
        // Marks the activity (seatId) as a favourite when the flag is set, and unmarks it otherwise.
        if (isCurrentlyBlocked) {
            viewModelScope.launch {
                assignFavoriteActivity(seatId)
            }
        } else {
            viewModelScope.launch {
                deleteFavoriteActivity(seatId)
            }
        }
    }

    /**
     * Fetches the seat or assistant maps for the schedule id, then republishes uiState whether or
     * not the fetch succeeded.
     */
    private fun loadPlaces() {
        // The loadingPlaces event replaces any event from refresh, including its loading flag.
        bookingDetailsState.value =
            BookingDetailsUiEvent(loadingPlaces = true)
        viewModelScope.launch {
            val response =
                withContext(Dispatchers.IO) {
                    bookingPlacesRepository.getBookingPlaces(schedule.id)
                }
            if (response is Result.Success) {
                bookingMaps = response.value
            }
            notifySchedule()
            // Ends with a plain loading = false event, which clears the loadingPlaces flag set
            // above.
            setLoading(false)
        }
    }

    /**
     * Writes a fresh event, so every other flag on the current event is lost.
     */
    override fun setLoading(isLoading: Boolean) {
        bookingDetailsState.value = BookingDetailsUiEvent(loading = isLoading)
    }

    /**
     * Opens the other-assistants list with memberSelected highlighted. The members come from the
     * place map, else the numbered map, else the plain assistants list, and only public profiles
     * are kept.
     */
    fun selectAssistant(memberSelected: MemberPublicProfile?) {
        bookingDetailsState.value =
            BookingDetailsUiEvent(loadingPlaces = true)
        viewModelScope.launch {
            try {
                // The first non-null source wins even if filtering leaves nothing. For example, a
                // place map whose members are all private gives an empty list instead of falling
                // through to the numbered map.
                val assistants =
                    withContext(Dispatchers.IO) {
                        (bookingMaps?.bookingPlaceMap?.toMembersProfileList()
                            ?: bookingMaps?.bookingPlaceNumberedMap?.toMembersProfileList()
                            ?: bookingMaps?.assistants)?.filter { it.isPublicProfile }
                            ?: emptyList()
                    }
                when {
                    // An empty list only clears loading, so no assistant sheet opens.
                    assistants.isNotEmpty() -> {
                        bookingDetailsState.value =
                            BookingDetailsUiEvent(
                                loadingPlaces = true,
                                otherAssistants =
                                    OtherAssistantsData(
                                        memberSelected = memberSelected,
                                        otherAssistants = assistants
                                    )
                            )
                    }
                    else -> setLoading(false)
                }
            } catch (exception: kotlin.Exception) {
                // The exception goes to Crashlytics; no error event is emitted here.
                reportError(exception, null)
            }
        }
    }

    /**
     * Reloads permissions and schedule for this id on the date held by currentCalendar. It always
     * goes on to loadPlaces, even when the calendar request fails.
     */
    override fun refresh() {
        bookingDetailsState.value =
            BookingDetailsUiEvent(
                loading = true
            )
        viewModelScope.launch {
            // Read before switching to IO. currentCalendar is not changed after construction.
            val time = currentCalendar.time
            val zone = TimeZone.getTimeZone("UTC")
            val calendarData =
                withContext(Dispatchers.IO) {
                    val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    df.timeZone = zone
                    calendarAppRepository.getCalendarData(
                        schedule.id,
                        df.format(time)
                    )
                }
            when (calendarData) {
                is Result.Success -> {
                    with(calendarData.value) {
                        permissions = permission
                        // A response without a schedule keeps the current one, so only the
                        // permissions change.
                        schedule = scheduleDto?.toSchedule() ?: schedule
                        // notifySchedule runs first, so the new schedule appears before the places
                        // finish loading.
                        notifySchedule()
                        loadPlaces()
                    }
                }
                else -> loadPlaces()
            }
        }
    }

    /**
     * Decides whether the main button is active from the schedule state alone, except state 1,
     * which also needs a selection on a numbered-seat class. For example, state 1 with
     * isNumberedSeat true and nothing chosen gives false, and after onPlaceClick(5) it gives true.
     * Any state not listed gives false.
     */
    private fun isBookable(): Boolean = when (schedule.state) {
        3, 12, 14, 15, 16 -> true
        1 -> { // Si no tiene los place seleccionados...
            (!schedule.isNumberedSeat || selectedPlace != null || selectedSeatId != null)
        }
        else -> false
    }

    /**
     * Runs in two passes. With no connection yet, it builds the hub URL from the center id, reuses
     * or creates the shared SignalRConnection, registers this view model as listener and, if
     * settings allow booking, calls itself. The second pass starts the connection and registers
     * the four hub handlers.
     */
    private fun connectHub() {
        when (val connection = signalRConnection) {
            null -> {
                val url =
                    getBaseUrl(context, R.string.url_base_signalr) +
                        context.resources.getString(
                            R.string.endpoint_signalr_connect,
                            centersRepository.getCenterId()
                        )
                val token = loginRepository.getToken()
                // An existing shared instance keeps the URL and token it was created with; the
                // values built above are then not used.
                if (SignalRConnection.instance == null) {
                    SignalRConnection.instance =
                        SignalRConnection(url, token)
                }
                signalRConnection = SignalRConnection.instance
                signalRConnection?.listener = this
                // Without booking permission, the hub object exists but is not started here and no
                // handlers are registered.
                if (settingsRepository.getSettings().canBook) {
                    connectHub()
                }
            }
            else -> {
                // Handlers are registered only once per hub connection
                if (connection.hubConnection != null) {
                    return
                }
                // The handlers are attached through safe calls, so if hubConnection is still null
                // after start, none are registered.
                connection.start()
                signalRConnection?.run {
                    // Each handler ignores a null payload. The String or JsonObject class passed
                    // last tells the hub client how to decode the argument.
                    hubConnection?.on(
                        "scheduleBookingBooked",
                        { idActivity: String? ->
                            idActivity?.let { onActivityBooked(it) }
                        },
                        String::class.java
                    )
                    hubConnection?.on(
                        "onConnectedAsync",
                        { jsonObject: JsonObject? -> jsonObject?.let { onConnectedAsync(it) } },
                        JsonObject::class.java
                    )
                    hubConnection?.on(
                        "scheduleBookingCanceled",
                        { id: String? -> id?.let { onActivityCancelled(it) } },
                        String::class.java
                    )
                    hubConnection?.on("scheduleBookingError", { json: String? ->
                        json?.let { onActivityError(it) }
                    }, String::class.java)
                }
            }
        }
    }

    /**
     * Rebuilds uiState from the current schedule, the selection and bookingMaps. Missing maps
     * become an empty numbered map and an empty assistant list.
     */
    private fun notifySchedule() {
        // The state is written inside a launched coroutine, so it reflects the fields as they are
        // when that coroutine runs.
        viewModelScope.launch {
            scheduleState.value =
                BookingDetailsUiState(
                    schedule = this@BookingDetailsViewModel.schedule,
                    activeBookingActions = isBookable(),
                    bookingPlaceMap = bookingMaps?.bookingPlaceMap,
                    bookingAssistantsList = bookingMaps?.assistants ?: emptyList(),
                    bookingMapNumbered =
                        bookingMaps?.bookingPlaceNumberedMap ?: BookingPlaceNumberedMap()
                )
        }
    }

    /**
     * Stops the timer and clears the seat selection. If a booking or cancel was started, it also
     * runs the calendar registration.
     */
    override fun onCleared() {
        isDestroyed = true
        processingTimer?.cancel()
        processingTimer = null
        selectedSeatId = null
        selectedPlace = null
        if (isResumed) {
            viewModelScope.launch {
                registryInCalendar()
            }
        }
    }
    /**
     * onConnectedAsync also calls this, with the hub's connectionId.
     */
    override fun setCancelReason(cancelReason: String?) {
        this.cancelReason = cancelReason
    }

    /**
     * Ends any wait on the hub. If the user had started a booking or cancel, it reloads so the
     * screen shows the real outcome.
     */
    override fun onStop() {
        isDestroyed = true
        processingTimer?.cancel()
        processingTimer = null
        if (isResumed) {
            refresh()
        }
    }

    /**
     * Ends the wait, then maps a hub booking error to one dialog event. When no booking or cancel
     * was started here, nothing is shown.
     */
    override fun handleBookingError(exception: BookingException?) {
        isDestroyed = true
        processingTimer?.cancel()
        processingTimer = null
        if (isResumed) {
            when (exception) {
                // A missing or unparsable error shows a generic error with no message.
                null -> {
                    bookingDetailsState.value =
                        BookingDetailsUiEvent(
                            responseError = true,
                            responseErrorMessage = null
                        )
                }
                else -> {
                    when (exception.code) {
                        // Codes are matched first: even codes 1120 to 1130 open the subscription
                        // dialog, odd codes 1121 to 1131 the subscription-or-credits dialog, and
                        // 7033 the insufficient-credits dialog. Each message prefers message over
                        // msg.
                        1120, 1122, 1124, 1126, 1128, 1130 -> {
                            bookingDetailsState.value =
                                BookingDetailsUiEvent(
                                    showSubscription = true,
                                    responseErrorMessage = exception.message ?: exception.msg
                                )
                        }
                        1121, 1123, 1125, 1127, 1129, 1131 -> {
                            bookingDetailsState.value =
                                BookingDetailsUiEvent(
                                    showSubOrBuyCreditsPack = true,
                                    responseErrorMessage = exception.message ?: exception.msg
                                )
                        }
                        7033 -> {
                            bookingDetailsState.value =
                                BookingDetailsUiEvent(
                                    showInsufficientCredits = true,
                                    responseErrorMessage = exception.message ?: exception.msg
                                )
                        }
                        else -> {
                            // Other codes fall back on which actions the error carries: both fee
                            // and credits give the subscription-or-credits dialog, credits alone
                            // give insufficient credits, fee alone gives subscription, and neither
                            // gives a plain error. For example, code 1000 with only actionFee set
                            // shows the subscription dialog.
                            when {
                                exception.actionFee != null && exception.actionCredits != null -> {
                                    bookingDetailsState.value =
                                        BookingDetailsUiEvent(
                                            showSubOrBuyCreditsPack = true,
                                            responseErrorMessage = exception.message ?: exception.msg
                                        )
                                }
                                exception.actionCredits != null -> {
                                    bookingDetailsState.value =
                                        BookingDetailsUiEvent(
                                            showInsufficientCredits = true,
                                            responseErrorMessage = exception.message ?: exception.msg
                                        )
                                }
                                exception.actionFee != null -> {
                                    bookingDetailsState.value =
                                        BookingDetailsUiEvent(
                                            showSubscription = true,
                                            responseErrorMessage = exception.message ?: exception.msg
                                        )
                                }
                                else -> {
                                    bookingDetailsState.value =
                                        BookingDetailsUiEvent(
                                            responseError = true,
                                            responseErrorMessage = exception.message ?: exception.msg
                                        )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes the main button by action type, usually the schedule state. 3 asks for the default
     * calendar action, 1 reserves after checking the hub, 12 and 16 validate access with a loading
     * message, and any other value emits the given calendarState if there is one.
     */
    override fun bookActivity(
        actionType: Int,
        isOnlySeatAvailable: Boolean,
        calendarState: CalendarState?
    ) {
        viewModelScope.launch {
            when (actionType) {
                3 -> {
                    bookingDetailsState.value =
                        BookingDetailsUiEvent(
                            actionsInBooking = CalendarState.Default
                        )
                }
                1 -> {
                    // Set before the hub check, so even a failed check leaves onStop and onCleared
                    // treating a booking as started.
                    isResumed = true
                    signalRConnection?.start()
                    // The same case-sensitive CONNECTED check as cancelBooking.
                    val noHubConnection = !signalRConnection?.state.equals("CONNECTED", false)
                    if (noHubConnection) {
                        bookingDetailsState.value =
                            BookingDetailsUiEvent(
                                responseError = true,
                                responseErrorMessageInt = R.string.txt_not_process_favorite
                            )
                    } else {
                        bookingDetailsState.value =
                            BookingDetailsUiEvent(
                                loading = true
                            )
                        viewModelScope.launch {
                            // isOnlySeatAvailable is passed to ReserveActivityAction as its
                            // isOverbooking flag.
                            reserveActivity(isOnlySeatAvailable)
                        }
                    }
                }
                12, 16 -> {
                    // Access validation does not wait on the hub, so the stop and clear follow-ups
                    // are turned off.
                    isResumed = false
                    bookingDetailsState.value =
                        BookingDetailsUiEvent(
                            loading = true,
                            loadingMessage = R.string.txt_generic_loading
                        )
                    viewModelScope.launch {
                        validateAccess()
                    }
                }
                else -> {
                    if (calendarState != null) {
                        bookingDetailsState.value =
                            BookingDetailsUiEvent(
                                actionsInBooking = calendarState
                            )
                    }
                }
            }
        }
    }

    /**
     * Runs refresh on the given view model; init calls it with this.
     */
    private fun loadInitialState(viewModel: BookingDetailsViewModel) = viewModel.refresh()

    private suspend fun reserveActivity(isOverbooking: Boolean) =
        ReserveActivityAction(this, isOverbooking).execute()

    private suspend fun validateAccess() = ValidateAccessAction(this).execute()

    private suspend fun registryInCalendar() = RegistryInCalendarAction(this).execute()

    private suspend fun assignFavoriteActivity(activityId: Int) = AssignFavoriteActivityJob(this, activityId).run()

    private suspend fun deleteFavoriteActivity(activityId: Int) =
        DeleteFavoriteActivityAction(this, activityId).execute()

    /**
     * Only the exception is recorded; message is not used.
     */
    private fun reportError(exception: Exception, message: String?) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    /**
     * emitState and refreshBookings both just republish uiState.
     */
    internal fun emitState() = notifySchedule()

    internal fun refreshBookings() = notifySchedule()

    /** The hub names this connection; bookings and cancellations send it back. */
    override fun onConnectedAsync(jsonObject: JsonObject) {
        // A missing connectionId stores null, which cancelBooking later sends as an empty string.
        setCancelReason(jsonObject.get("connectionId")?.asString)
    }

    /** The hub confirms this class's booking: the wait ends and the booked sheet opens. */
    override fun onActivityBooked(idActivity: String) {
        // Hub events carry the id as text, so it is compared with the string form of the schedule
        // id; events for other classes are ignored.
        if (idActivity != schedule.id.toString()) return
        // Stops the timer before the booked dialog is shown.
        cancelJobs()
        bookingDetailsState.value = BookingDetailsUiEvent(bookingEvent = BookingDialogEvent.Booked(idActivity))
    }

    /** The hub confirms this class's cancellation: the wait ends and the class reloads. */
    override fun onActivityCancelled(idActivity: String) {
        if (idActivity != schedule.id.toString()) return
        cancelJobs()
        refresh()
    }

    override fun onActivityError(json: String) {
        // Malformed JSON makes Gson throw. runCatching turns that into null, which
        // handleBookingError shows as a generic error.
        handleBookingError(runCatching { Gson().fromJson(json, BookingException::class.java) }.getOrNull())
    }

    /**
     * Runs the hub setup again. When handlers are already registered, the second pass returns at
     * once.
     */
    override fun reloadBooking() = connectHub()

    override fun onBookingDismissed() = refresh()

    /** No booking notice comes with the class, so the notice sheet has no text of its own. */
    override fun getNotice(): String = ""

    /**
     * Uses the current state as the action type, so a class in state 1 reserves once the notice is
     * accepted.
     */
    override fun acceptNotice() = bookActivity(schedule.state)

    /** Offers the class to the device calendar's new-event screen, with the data RegistryInCalendarAction makes. */
    override fun addToCalendar(context: Context) {
        // registryInCalendar runs first. The calendar screen opens only if the current event then
        // holds CalendarReady; otherwise nothing happens.
        viewModelScope.launch {
            registryInCalendar()
            (bookingDetailsState.value.actionsInBooking as? CalendarState.CalendarReady)
                ?.let { app.common.calendar.addToCalendar(context, it.sendCalendarData) }
        }
    }

    /**
     * The schedule argument is not used; the list always comes from bookingMaps with no member
     * highlighted.
     */
    override fun loadOtherAssistants(schedule: Schedule) = selectAssistant(null)

    override fun onPremiumClick(message: String) {
        bookingDetailsState.value =
            BookingDetailsUiEvent(showInsufficientCredits = true, responseErrorMessage = message)
    }

    /**
     * Member ids are compared as strings. An idMember that matches no profile opens the list with
     * nothing highlighted.
     */
    override fun onProfileClick(idMember: Long?) =
        selectAssistant(scheduleState.value.bookingAssistantsList.firstOrNull { it.id == idMember?.toString() })

    /** Closing goes back: the screen leaves when the schedule id is -1. */
    override fun onCloseAction() {
        // Only the published state gets id -1; the schedule field keeps its real id.
        scheduleState.value = scheduleState.value.copy(schedule = schedule.copy(id = -1))
    }

    /**
     * The class's main button by state: a booked class asks to cancel, a full one joins the
     * waiting list (automatic booking when the center allows it), a queued one asks to leave it;
     * any other state goes to bookActivity (book, or validate access to a stream or workout).
     */
    override fun onBookAction() {
        when (schedule.state) {
            3 -> onCancelAction()
            14 -> joinWaitingList(
                if (permissions?.isActiveWaitQueueAutomatic == true) WaitingListRepository.Type.AUTOMATIC
                else WaitingListRepository.Type.NOTIFICATION
            )
            // Emits a confirmation dialog event instead of calling leaveWaitingList directly.
            15 -> bookingDetailsState.value = BookingDetailsUiEvent(bookingEvent = BookingDialogEvent.LeaveWaitingList)
            else -> bookActivity(schedule.state)
        }
    }

    override fun onCancelAction() {
        // Only asks for confirmation; the actual request is made by cancelBooking.
        bookingDetailsState.value = BookingDetailsUiEvent(bookingEvent = BookingDialogEvent.CancelBooking)
    }

    /**
     * Always uses action 12, the access-validation path, whatever the schedule state.
     */
    override fun onStreamingClick() = bookActivity(12)

    override fun share(context: Context, text: String) {
        // The chooser has no title, and the text goes as plain-text EXTRA_TEXT.
        context.startActivity(
            Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null)
        )
    }

    /**
     * Calling it when no timer is running does nothing.
     */
    override fun cancelJobs() {
        processingTimer?.cancel()
        processingTimer = null
    }
}
