package app.booking.workout

import androidx.navigation.NavType
import app.navigation3.NavArgument
import app.navigation3.NavRoute
import app.navigation3.ParcelableNavType
import app.workout.events.WorkoutDetailEvent

object WorkoutAnalyticsEvents {
    /**
     * ProgramId is a plain string argument, and its key is case-sensitive.
     */
    val baseProgramScreenEvent = NavRoute(
        name = "BaseZenvoDexScreen",
        arguments = listOf(
            NavArgument(
                key = "ProgramId",
                type = NavType.StringType
            )
        )
    )

    /**
     * Same name as ProgramDetailEvents.showDetailEvent, but "event" here is a WorkoutDetailEvent.
     */
    val showDetailEvent = NavRoute(
        name = "showDetailEvent",
        arguments = listOf(NavArgument("event", ParcelableNavType(WorkoutDetailEvent::class.java)))
    )
}
