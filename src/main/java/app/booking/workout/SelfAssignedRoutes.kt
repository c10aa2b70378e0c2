/*
 * Defines the routes of the self-assigned workout flow, each pairing a route name with its typed
 * arguments. Whole objects travel as parcelable arguments: a workout preview, an exercise item or
 * a program item. Ids and flags use the built-in string and boolean navigation types.
 */
package app.booking.workout

import androidx.navigation.NavType
import app.navigation3.NavArgument
import app.navigation3.NavRoute
import app.navigation3.ParcelableNavType
import app.workout.ui.PreviewSelfAssignedWorkoutData
import com.zalnerix.common.entities.api.BasicValue
import com.zalnerix.common.entities.api.workout.programs.ProgramItemDetailsDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

object SelfAssignedRoutes {
    private const val SELF_ASSIGNED_WORKOUT_LIST = "selfAssingnedWorkoutList"
    private const val SELF_ASSIGNED_WORKOUT_TEMPLATE = "selfAssignedWorkoutTemplate"
    private const val SELF_ASSIGNED_PROGRAM_TEMPLATE = "selfAssignedProgramTemplate"
    /**
     * This name is distinct from the calendar flow's "historicalExerciseInCalendar", so the two
     * historical-exercise routes do not share a route string.
     */
    private const val HISTORICAL_EXERCISE = "ShowHistoricalExercise"
    private const val SHOW_DETAIL_EXERCISE = "showDetailExercise"
    private const val SHOW_PROGRAM_DETAIL_EXERCISE = "showProgramDetailExercise"

    val selfAssignedWorkoutListRoute =
        NavRoute(route = SELF_ASSIGNED_WORKOUT_LIST)

    /**
     * Carries the whole preview object as one parcelable argument; WorkoutTemplateSaver builds it
     * from a template id, a favorite flag and an isMyWorkout flag.
     */
    val selfAssignedWorkoutTemplateRoute =
        NavRoute(
            route = SELF_ASSIGNED_WORKOUT_TEMPLATE,
            navArgs = listOf(
                NavArgument(
                    name = "workoutTemplateData",
                    type = ParcelableNavType(PreviewSelfAssignedWorkoutData::class.java)
                )
            )
        )

    /**
     * Unlike the workout template route, this route passes its id and two flags as separate string
     * and boolean arguments instead of one parcelable.
     */
    val selfAssignedProgramTemplateRoute =
        NavRoute(
            route = SELF_ASSIGNED_PROGRAM_TEMPLATE,
            navArgs = listOf(
                NavArgument(
                    name = "programTemplateId",
                    type = NavType.StringType
                ),
                NavArgument(
                    name = "programIsFavorite",
                    type = NavType.BoolType
                ),
                NavArgument(
                    name = "isMyProgram",
                    type = NavType.BoolType
                ),
            )
        )

    /**
     * Pairs the exercise item to show with a workout template id string.
     */
    val showDetailExerciseRoute =
        NavRoute(
            route = SHOW_DETAIL_EXERCISE,
            navArgs = listOf(
                NavArgument(
                    name = "exercise",
                    type = ParcelableNavType(WorkoutExerciseItem::class.java)
                ),
                NavArgument(
                    name = "workoutTemplateId",
                    type = NavType.StringType
                ),
            )
        )

    /**
     * Same shape as showDetailExerciseRoute, but carries a program item and a program template id.
     */
    val showProgramDetailExerciseRoute =
        NavRoute(
            route = SHOW_PROGRAM_DETAIL_EXERCISE,
            navArgs = listOf(
                NavArgument(
                    name = "programItemDetail",
                    type = ParcelableNavType(ProgramItemDetailsDto::class.java)
                ),
                NavArgument(
                    name = "programTemplateId",
                    type = NavType.StringType
                ),
            )
        )

    /**
     * Has the same two BasicValue arguments, in the same order, as the calendar
     * historical-exercise route, but under a different route name.
     */
    val showHistoricalExerciseRoute =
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
                ),
            )
        )
}
