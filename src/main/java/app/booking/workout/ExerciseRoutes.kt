/*
 * Defines the two destinations of the add-or-replace exercise flow: a list with no arguments and a
 * details screen that takes one item.
 */
package app.booking.workout

import app.navigation3.NavArgument
import app.navigation3.NavRoute
import app.navigation3.ParcelableNavType
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem

object ExerciseRoutes {
    val exerciseListRoute = NavRoute(
        route = "addOrReplaceExerciseList"
    )
    /**
     * This argument name must match the key that ExerciseDetailsRoute reads from the back-stack
     * arguments.
     */
    val exerciseDetailsRoute = NavRoute(
        route = "addOrReplaceExerciseDetails",
        navArgs = listOf(
            NavArgument(
                name = "exerciseToDetails",
                type = ParcelableNavType(parcelClass = ExerciseBankItem::class.java)
            )
        )
    )
}
