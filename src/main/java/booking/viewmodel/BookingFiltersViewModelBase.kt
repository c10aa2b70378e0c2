package booking.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import booking.data.FilterEntriesData
import booking.details.ScheduleClickHandler2
import com.zalnerix.common.entities.api.booking.BookingPermissions
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.FilterTypeSelected
import kotlinx.coroutines.flow.Flow

/**
 * Base for filter view models, with filter types and subtypes exposed as separate flows.
 */
abstract class BookingFiltersViewModelBase(
    val settingsRepository: SettingsRepository
): ViewModel() {

    /**
     * Read once at construction from settingsRepository.
     */
    val customAppRepository = settingsRepository.customAppRepository

    /**
     * Filter types come as BookingFiltersUiEvent, while subtypes come as BookingFiltersUiState.
     */
    abstract fun getFilterTypesState(): Flow<BookingFiltersUiEvent>

    abstract fun getFilterSubtypesState(): Flow<BookingFiltersUiState>

    abstract fun setFilterVisible(visible: Boolean)

    abstract fun setSearchText(text: String)

    abstract fun setSelectedFilter(filter: String)

    abstract fun applyFilter(filterIndex: Int, dates: ScheduleClickHandler2)

    abstract fun getCalendarState(): FilterEntriesData

    abstract fun getSelectedDateText(): String

    abstract fun loadFilters()

    abstract fun clearFilters()

    abstract fun selectFilterType(filter: FilterTypeSelected)

    abstract fun getBookingPermissions(): BookingPermissions
}
