/*
 * Loads one day's schedules from the calendar repository, marks those whose activity is a
 * favorite, and publishes a filtered list through two state flows. `setSearchText` and
 * `loadFilters` fetch data for a date. The filter setters only re-run `filterActivities` over the
 * cached `schedules`, so they show nothing until a load has succeeded. Filter values, permissions
 * and `schedules` are mutable fields shared by these coroutines. Each filtering pass ends in
 * `applyFilteredSchedules`, which clears the loading event and pushes the converted list.
 */
package booking.viewmodel

import androidx.lifecycle.viewModelScope
import app.booking.repository.CalendarAppRepository
import app.booking.repository.FavoriteActivitiesRepository
import app.helpers.CommonHelpers
import app.repository.SettingsRepository
import booking.details.ScheduleClickHandler2
import filters.FilterEntriesData
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import com.zalnerix.common.entities.api.booking.BookingPermissions
import com.zalnerix.common.entities.api.booking.FavoriteActivities
import com.zalnerix.common.entities.api.booking.ScheduleDto
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.ActivityFilterType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.CalendarBookingType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.FilterTypeSelected
import data.Result
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookingResumeViewModel(
    action: TimetableBookingAction?,
    settingsRepository: SettingsRepository,
    private val calendarAppRepository: CalendarAppRepository,
    private val favoriteActivitiesRepository: FavoriteActivitiesRepository,
) : BookingFiltersViewModelBase(settingsRepository) {
    /**
     * Booking-type cache that `loadCalendarBookingTypes` fills once. A failed fetch leaves it
     * empty, so the next load tries again.
     */
    private val calendarBookingTypes: MutableList<CalendarBookingType> = mutableListOf()

    private var filterText: String = ""

    private var filterSelected: FilterTypeSelected = FilterTypeSelected()

    /**
     * Unfiltered schedules from the last successful load, replaced as a whole on each load.
     * Favorite flags are set directly on these objects, and `applyFilter` searches this list
     * rather than the filtered one.
     */
    internal var schedules: ArrayList<ScheduleDto> = ArrayList()

    /**
     * Holds the filtered, converted schedules. `loadingState` below carries only the loading and
     * error flags.
     */
    private val bookingListState = MutableStateFlow(BookingResumeUiState())

    private val loadingState =
        MutableStateFlow(
            BookingResumeUiEvent(),
        )

    private var bookingPermissions: BookingPermissions? = null
    private var calendarPermissions: BookingPermissions? = null
    private var favoritesOnly: Boolean = false
    /**
     * The call is `.let` on a nullable value, not `?.let`, so the lambda also runs when `action`
     * is null and then falls back to today. A given timestamp is moved to the settings time zone
     * before its date is taken. A late-evening UTC time can therefore become the next day in a
     * zone ahead of UTC.
     */
    private var selectedDate: String? =
        action?.date.let { dateString ->
            if (dateString != null) {
                ZonedDateTime.parse(dateString, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                    .withZoneSameInstant(settingsRepository.getTimeZone().timeZoneByIana.toZoneId())
                    .toLocalDate().toString()
            } else {
                // Today's date uses the device's default zone through `Calendar`, formatted as
                // `yyyy-MM-dd`.
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time)
            }
        }

    override fun getSelectedDateText(): String? {
        return selectedDate
    }

    override fun getBookingPermissions(): BookingPermissions? {
        return bookingPermissions
    }

    /**
     * Groups are limited to those with at least one loaded schedule. Activities are deduplicated
     * through a `HashSet`, which relies on the equality of `ActivityFilterType` and gives no fixed
     * order.
     */
    override fun getCalendarState(): FilterEntriesData {
        val calendarBookingTypes = mutableListOf<CalendarBookingType>()
        calendarBookingTypes.addAll(
            this.calendarBookingTypes.filter { type ->
                schedules.any { it.activity.idGroupActivity == type.id }
            },
        )

        return FilterEntriesData(
            groups = ArrayList(calendarBookingTypes),
            activities = ArrayList(
                HashSet<ActivityFilterType>().apply {
                    addAll(
                        schedules
                            .map {
                                ActivityFilterType(
                                    idActivity = it.activity.id,
                                    idGroupActivity = it.activity.idGroupActivity,
                                    name = it.activity.name,
                                )
                            },
                    )
                },
            ),
            filterTypeSelected = filterSelected,
        )
    }

    override fun getFilterTypesState(): StateFlow<BookingResumeUiEvent> {
        return loadingState.asStateFlow()
    }

    override fun getFilterSubtypesState(): StateFlow<BookingResumeUiState> {
        return bookingListState.asStateFlow()
    }

    /**
     * Stores the date and raises the loading flag right away. It then loads booking types, fetches
     * the calendar for that date, and fetches favorites only when the calendar call succeeded.
     */
    override fun setSearchText(date: String) {
        selectedDate = date
        loadingState.value = BookingResumeUiEvent(
            loading = true,
        )
        viewModelScope.launch {
            loadCalendarBookingTypes()
            val result = withContext(Dispatchers.IO) {
                calendarAppRepository.getCalendarApp(
                    date
                )
            }
            // If the favorites request fails, this is null and no schedule is marked as favorite.
            // The schedules are still shown.
            val favoriteActivities = if (result is Result.Success) {
                bookingPermissions = result.value.permission
                withContext(Dispatchers.IO) {
                    fetchFavoriteActivities()
                }
            } else {
                null
            }
            // Only the first calendar entry is read, so a successful response must contain at
            // least one.
            if (result is Result.Success) {
                val calendarApp = result.value
                calendarPermissions = calendarApp.permission
                // Marks the schedules whose activity is among the user's favorites
                calendarApp.calendar[0].schedules.forEach { schedule ->
                    favoriteActivities?.forEach {
                        if (schedule.activity.id == it.idActivity) {
                            schedule.favorite = true
                        }
                    }
                }
                // After the swap, the current text, favorites and selection filters are applied
                // again, so they carry over when the date changes.
                schedules = calendarApp.calendar[0].schedules
                filterActivities()
            } else {
                // On failure only the error event is set. The previous `schedules` and the list
                // state stay as they were.
                loadingState.value = BookingResumeUiEvent(
                    showError = true
                )
            }
        }
    }

    /**
     * Resets only the loading and error event; the filter values are kept.
     * `applyFilteredSchedules` calls this to end the loading state.
     */
    override fun clearFilters() {
        loadingState.value = BookingResumeUiEvent()
    }

    override fun loadFilters() {
        setSearchText(
            selectedDate ?: SimpleDateFormat(
                "yyyy-MM-dd", Locale.getDefault()
            ).format(
                Calendar
                    .getInstance()
                    .time,
            )
        )
    }

    override fun selectFilterType(filters: FilterTypeSelected) {
        filterSelected = filters
        filterActivities()
    }

    /**
     * Each call launches its own coroutine and filters the current `schedules` on the IO
     * dispatcher.
     */
    private fun filterActivities() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // With no filter active, the cached list is passed through unchanged.
                if (!favoritesOnly && filterText.isEmpty() && filterSelected.activityIdSelected.isEmpty() && filterSelected.groupInSelected.isEmpty()) {
                    schedules
                } else {
                    // The text matches if it appears in the trimmed "name lastName" of the staff
                    // or in the activity name, after diacritics are stripped and case is ignored.
                    // An empty `filterText` matches every schedule, because `contains("")` is
                    // true. For example, the text "yoga" keeps an activity named "Yoga Flow". With
                    // `favoritesOnly`, a schedule must also be marked favorite.
                    var tempSchedules = schedules.filter {
                        if (favoritesOnly) {
                            if (filterText.isEmpty()) {
                                it.favorite
                            } else {
                                it.favorite && ( CommonHelpers.stripDiacritics(
                                    String.format(
                                        "%s %s",
                                        it.staff?.name ?: "",
                                        it.staff?.lastName ?: ""
                                    ).trim()
                                ).contains(
                                    filterText,
                                    ignoreCase = true
                                ) || CommonHelpers.stripDiacritics(it.activity.name).contains(
                                    filterText,
                                    ignoreCase = true
                                ))
                            }
                        } else {
                            CommonHelpers.stripDiacritics(
                                String.format(
                                    "%s %s",
                                    it.staff?.name ?: "",
                                    it.staff?.lastName ?: ""
                                ).trim()
                            ).contains(
                                filterText,
                                ignoreCase = true
                            ) || CommonHelpers.stripDiacritics(it.activity.name).contains(
                                filterText,
                                ignoreCase = true
                            )
                        }
                    }
                    // The second pass keeps a schedule if its activity id is selected OR its group
                    // is selected. With activity 5 and group 2 selected, a schedule for activity 7
                    // in group 2 still passes.
                    if (filterSelected.activityIdSelected.isNotEmpty() || filterSelected.groupInSelected.isNotEmpty()
                    ) {
                        tempSchedules = tempSchedules.filter {
                            filterSelected.activityIdSelected.contains(it.activity.id) || filterSelected.groupInSelected.contains(
                                it.activity.idGroupActivity,
                            )
                        }
                    }
                    tempSchedules
                }
            }
            applyFilteredSchedules(result)
        }
    }

    override fun setFilterVisible(filterVisible: Boolean) {
        favoritesOnly = filterVisible
        filterActivities()
    }

    override fun setSelectedFilter(filter: String) {
        filterText = filter
        filterActivities()
    }

    /**
     * Looks the id up in the full loaded list and passes null to the handler when nothing matches.
     */
    override fun applyFilter(id: Int, binder: ScheduleClickHandler2) {
        binder(schedules.firstOrNull { it.id == id })
    }

    /**
     * Returns at once when the types are already cached, so repeated date changes cost one request
     * in total.
     */
    private suspend fun loadCalendarBookingTypes() {
        if (calendarBookingTypes.isNotEmpty()) {
            return
        }
        val result = withContext(Dispatchers.IO) {
            calendarAppRepository.getCalendarBookingTypes()
        }
        if (result is Result.Success) {
            calendarBookingTypes.clear()
            calendarBookingTypes.addAll(result.value)
        }
    }

    /**
     * Any non-success result is turned into null, so callers cannot tell an error from having no
     * favorites.
     */
    private suspend fun fetchFavoriteActivities(): FavoriteActivities? {
        val result = withContext(Dispatchers.IO) {
            favoriteActivitiesRepository.getFavoriteActivities()
        }
        return if (result is Result.Success) {
            result.value
        } else {
            null
        }
    }

    /**
     * Runs the schedule conversion off the main thread. `filterActive` reflects only the activity
     * and group selection, not the text or favorites filters.
     */
    private suspend fun applyFilteredSchedules(filtered: List<ScheduleDto>) {
        clearFilters()
        val uiResult = withContext(Dispatchers.IO) {
            ConvertSchedules(filtered, this@BookingResumeViewModel)()
        }

        bookingListState.value = BookingResumeUiState(
            schedules = uiResult,
            permission = calendarPermissions,
            filterActive = filterSelected.activityIdSelected.isNotEmpty() || filterSelected.groupInSelected.isNotEmpty(),
        )
    }
}
