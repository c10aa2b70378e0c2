/*
 * Abstract base for booking filter view models: it exposes the custom app repository taken from
 * settings and leaves filter state, search text, selection and permissions to subclasses.
 */
package booking.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import filters.FilterEntriesData
import booking.details.ScheduleClickHandler2
import com.zalnerix.common.entities.api.booking.BookingPermissions
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.FilterTypeSelected
import kotlinx.coroutines.flow.StateFlow

abstract class BookingFiltersViewModelBase(
    val settingsRepository: SettingsRepository
): ViewModel() {

    /**
     * Read once at construction, so it keeps the repository that settingsRepository returned at
     * that moment.
     */
    val customAppRepository = settingsRepository.customAppRepository

    /**
     * Filter types are exposed as BookingResumeUiEvent, while subtypes come as
     * BookingResumeUiState.
     */
    abstract fun getFilterTypesState(): StateFlow<BookingResumeUiEvent>

    abstract fun getFilterSubtypesState(): StateFlow<BookingResumeUiState>

    abstract fun setFilterVisible(visible: Boolean)

    abstract fun setSearchText(text: String)

    abstract fun setSelectedFilter(filter: String)

    abstract fun applyFilter(filterIndex: Int, dates: ScheduleClickHandler2)

    abstract fun getCalendarState(): FilterEntriesData

    abstract fun getSelectedDateText(): String?

    abstract fun loadFilters()

    abstract fun clearFilters()

    abstract fun selectFilterType(filter: FilterTypeSelected)

    /**
     * The result is nullable, so callers must handle the case where no permissions are available.
     */
    abstract fun getBookingPermissions(): BookingPermissions?
}
