package modules

import booking.viewmodel.BookingDetailsViewModel
import com.zalnerix.common.entities.api.booking.BookingPermissions
import com.zalnerix.common.entities.api.booking.ScheduleDto
import org.koin.core.definition.Definition

/**
 * The three values are destructured from the definition parameters in this order, so callers must
 * pass the title icon, the schedule, then the permissions. The remaining dependencies are resolved
 * from Koin.
 */
val bookingDetailViewModelDefinition: Definition<BookingDetailsViewModel> =
    { (serviceTitleIcon: String, scheduleDto: ScheduleDto, bookingPermissions: BookingPermissions) ->

        BookingDetailsViewModel(
            serviceTitleIcon = serviceTitleIcon,
            scheduleDto = scheduleDto,
            bookingPermissions = bookingPermissions,
            settings = get(),
            loginRepository = get(),
            centersRepository = get(),
            icebreakerRepository = get(),
            context = get(),
            deleteFavoriteActivitiesRepository = get(),
            assignFavoriteActivitiesRepository = get(),
            mapsAndPlacesBookingRepository = get(),
            deleteBookingRepository = get(),
            createBookingRepository = get(),
            waitingListRepository = get(),
            validateAccessRepository = get(),
            calendarRepository = get()
        )

    }
