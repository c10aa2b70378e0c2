package app.booking.workout

import app.navigation3.NavArgument
import app.navigation3.NavRoute
import app.navigation3.ParcelableNavType
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem

/**
 * Each route's method name identifies its destination, and each argument name is the key that
 * destination reads back.
 */
object ExerciseRoutes {
    val exerciseListRoute = NavRoute(
        method = "addOrReplaceExerciseList"
    )
    /**
     * The argument name must match the key ExerciseDetailsRoute reads, "exerciseToDetails", or the
     * detail screen gets null.
     */
    val exerciseDetailsRoute = NavRoute(
        method = "addOrReplaceExerciseDetails",
        argument = listOf(
            NavArgument(
                name = "exerciseToDetails",
                type = ParcelableNavType(clazz = ExerciseBankItem::class.java)
            )
        )
    )
}
