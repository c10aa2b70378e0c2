/*
 * Declares the booking graph's route names and typed arguments as NavRoute values, which
 * BookingNavHost both registers as destinations and fills when navigating. Argument names are the
 * bundle keys that the destinations read back. ScheduleDto, BookingPermissions and
 * OtherAssistantsData travel as parcelables through ParcelableNavType.
 */
package booking.ui

import androidx.navigation.NavType
import app.navigation3.NavArgument
import app.navigation3.NavRoute
import app.navigation3.ParcelableNavType
import com.zalnerix.common.entities.api.booking.BookingPermissions
import com.zalnerix.common.entities.api.booking.ScheduleDto
import com.zalnerix.common.entities.uimodel.booking.OtherAssistantsData

object BookingRoutes {
    val bookingResumeRoute = NavRoute(route = "bookingResumeNav")
    val detailsBookingRoute = NavRoute(
        route = "detailsBookingNav",
        navArgs = listOf(
            NavArgument("currentDateDetails", NavType.StringType),
            NavArgument("scheduleDetails", ParcelableNavType(ScheduleDto::class.java)),
            NavArgument("bookingPermission", ParcelableNavType(BookingPermissions::class.java))
        )
    )
    val otherAssistantsRoute = NavRoute(
        route = "otherAssistantsNav",
        navArgs = listOf(
            NavArgument(
                "otherAssistantData",
                ParcelableNavType(OtherAssistantsData::class.java)
            )
        )
    )
}
