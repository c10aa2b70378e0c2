/*
 * Zero-argument callback that reads the view model's exercise at call time and passes its id as
 * text and its title to onResult, with a null title sent as an empty string.
 */
package app.workout.ui

import app.workout.coroutines2.DetailExerciseEditableViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class ExerciseSelectLambda(
    val onResult: Function2<String, String, Unit>,
    val viewModel: DetailExerciseEditableViewModel,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val exercise = viewModel.exercise
        onResult(
            exercise.idExercise.toString(),
            exercise.title ?: "",
        )
    }
}
