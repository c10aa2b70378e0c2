/*
 * Declares the showDetailEvent route, whose only argument "event" carries a ProgramItemDetailsDto.
 */
package app.booking.workout

import app.navigation3.NavArgument
import app.navigation3.NavRoute
import app.navigation3.ParcelableNavType
import com.zalnerix.common.entities.api.workout.programs.ProgramItemDetailsDto

object ProgramDetailEvents {

    /**
     * WorkoutAnalyticsEvents declares the same route string, but types "event" as EventData.
     */
    val showDetailEvent = NavRoute(
        route = "showDetailEvent",
        navArgs = listOf(
            NavArgument(
                name = "event",
                type = ParcelableNavType(ProgramItemDetailsDto::class.java)
            ),
        )
    )

}
