package modules

import booking.viewmodel.BookingDetailsViewModel
import com.zalnerix.common.entities.api.booking.BookingPermissions
import com.zalnerix.common.entities.api.booking.ScheduleDto
import org.koin.core.definition.Definition

/**
 * The three values are destructured from the definition parameters in this order, so callers must
 * pass the current date, the schedule, then the permissions. The remaining dependencies are resolved
 * from Koin.
 */
internal val bookingDetailViewModelDefinition: Definition<BookingDetailsViewModel> =
    { (currentDate: String, schedule: ScheduleDto?, permissions: BookingPermissions?) ->

        BookingDetailsViewModel(
            currentDate = currentDate,
            schedule = schedule,
            permissions = permissions,
            settingsRepository = get(),
            loginRepository = get(),
            centersRepository = get(),
            icebreakerRepository = get(),
            context = get(),
            deleteFavoriteActivitiesRepository = get(),
            assignFavoriteActivitiesRepository = get(),
            bookingPlacesRepository = get(),
            deleteBookingRepository = get(),
            bookActivityRepository = get(),
            waitingListRepository = get(),
            validateAccessRepository = get(),
            calendarAppRepository = get()
        )

    }
