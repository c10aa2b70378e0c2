/*
 * Declares the routes of the calendar workout flow as NavRoute values. The detail screen takes no
 * arguments. The exercise-details screen carries one parcelable exercise item. The
 * historical-exercise screen carries an id and a title, both wrapped in BasicValue.
 */
package app.booking.workout

import app.navigation3.NavArgument
import app.navigation3.NavRoute
import app.navigation3.ParcelableNavType
import com.zalnerix.common.entities.api.BasicValue
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

object CalendarWorkoutRoutes {
    private const val WORKOUT_EXERCISE_DETAILS = "workoutExerciseDetailsInCalendar"
    private const val WORKOUT_DETAIL_SCREEN = "workoutDetailsInCalendar"
    private const val HISTORICAL_EXERCISE = "historicalExerciseInCalendar"

    val workoutDetailsRoute = NavRoute(WORKOUT_DETAIL_SCREEN)

    /**
     * SelfAssignedWorkoutContent reads "exerciseValidated" back from the back-stack arguments, so
     * renaming it here breaks that lookup.
     */
    val workoutExerciseDetailsRoute =
        NavRoute(
            route = WORKOUT_EXERCISE_DETAILS,
            navArgs = listOf(
                NavArgument(
                    name = "exerciseValidated",
                    type = ParcelableNavType(WorkoutExerciseItem::class.java)
                )
            )
        )

    /**
     * SelfAssignedWorkoutContent fills this route with the id first and the title second, matching
     * the order of this list.
     */
    val historicalExerciseRoute =
        NavRoute(
            route = HISTORICAL_EXERCISE,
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
}
