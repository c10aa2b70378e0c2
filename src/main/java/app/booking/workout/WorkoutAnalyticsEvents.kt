package app.booking.workout

import androidx.navigation.NavType
import app.navigation3.NavArgument
import app.navigation3.NavRoute
import app.navigation3.ParcelableNavType
import app.workout.events.WorkoutDetailEvent
import com.google.android.gms.internal.measurement.w4_2

object WorkoutAnalyticsEvents {
    /**
     * ProgramId is a plain string argument, and its key is case-sensitive.
     */
    val baseProgramScreenEvent = NavRoute(
        name = "BaseZenvoDexScreen",
        arguments = w4_2.C(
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
        arguments = w4_2.C(NavArgument("event", ParcelableNavType(WorkoutDetailEvent::class.java)))
    )
}
