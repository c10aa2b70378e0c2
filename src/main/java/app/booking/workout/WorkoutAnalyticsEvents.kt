/*
 * Holds two navigation routes: one takes a ProgramId string, the other an EventData parcelable.
 */
package app.booking.workout

import androidx.navigation.NavType
import app.navigation3.NavArgument
import app.navigation3.NavRoute
import app.navigation3.ParcelableNavType
import events.EventData

object WorkoutAnalyticsEvents {
    /**
     * Argument names are case-sensitive, so callers must supply "ProgramId" with this exact
     * capitalisation.
     */
    val baseProgramScreenEvent = NavRoute(
        route = "BaseZenvoDexScreen",
        navArgs = listOf(
            NavArgument(
                name = "ProgramId",
                type = NavType.StringType
            )
        )
    )

    /**
     * Same name as ProgramDetailEvents.showDetailEvent, but "event" here is an EventData.
     */
    val showDetailEvent = NavRoute(
        route = "showDetailEvent",
        navArgs = listOf(NavArgument("event", ParcelableNavType(EventData::class.java)))
    )
}
