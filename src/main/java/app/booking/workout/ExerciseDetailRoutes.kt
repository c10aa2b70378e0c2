/*
 * Declares the navigation routes of the exercise detail flow. Each is a NavRoute with a route
 * string and typed arguments, which callers fill with fillRoute before navigating.
 */
package app.booking.workout

import app.navigation3.NavArgument
import app.navigation3.NavRoute
import app.navigation3.ParcelableNavType
import com.zalnerix.common.entities.api.BasicValue
import ui.slider.RestDuration
import androidx.navigation.NavType

object ExerciseDetailRoutes {
    /**
     * Plain string argument type shared by detailExerciseEditRoute and showCloneSerie.
     */
    private val navType = NavType.StringType
    val detailExerciseEditRoute = NavRoute(
        route = "detailExerciseEdit",
        navArgs = listOf(NavArgument(name = "exercise", type = navType))
    )
    /**
     * The id and the title are both wrapped in BasicValue so they can use the parcelable argument
     * type. WorkoutListRoute fills them in this declared order.
     */
    val historicalExerciseRoute = NavRoute(
        route = "showHistoricalExercise",
        navArgs = listOf(
            NavArgument(
                name = "idExercise",
                type = ParcelableNavType(BasicValue::class.java)
            ),
            NavArgument(
                name = "titleExercise",
                type = ParcelableNavType(BasicValue::class.java)
            )
        )
    )
    /**
     * Carries a RestDuration, as passed by the time-control callback in WorkoutListRoute.
     */
    val timeControlRoute = NavRoute(
        route = "showTimeControl",
        navArgs = listOf(
                NavArgument(
                name = "restTime",
                type = ParcelableNavType(RestDuration::class.java))
        )
    )

    private val showCloneSerie = NavRoute(
        route = "showCloneSerie",
        navArgs = listOf(
            NavArgument(
                name = "serieToEdit",
                type = navType
            )
        )
    )
}
