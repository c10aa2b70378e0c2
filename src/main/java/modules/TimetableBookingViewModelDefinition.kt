/*
 * Koin definition typed as BookingFiltersViewModelBase that returns a BookingResumeViewModel. The
 * nullable action must be the first definition parameter, and the three repositories are resolved
 * from the container.
 */
package modules

import booking.viewmodel.BookingFiltersViewModelBase
import booking.viewmodel.BookingResumeViewModel
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import org.koin.core.definition.Definition

val timetableBookingViewModelDefinition: Definition<BookingFiltersViewModelBase> = { (action: TimetableBookingAction?) ->

    BookingResumeViewModel(
        action = action,
        settingsRepository = get(),
        calendarAppRepository = get(),
        favoriteActivitiesRepository = get()
    )
}
