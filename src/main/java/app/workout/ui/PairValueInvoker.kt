/*
 * No-argument callback that passes the item's exercise id as text and its title to onResult;
 * title!! throws if the title is null.
 */
package app.workout.ui

import app.booking.workout.ExerciseDetailUiModel

internal class PairValueInvoker(
    private val onResult: (String, String) -> Unit,
    private val item: ExerciseDetailUiModel
) : () -> Unit {
    override fun invoke() {
        onResult(item.idExercise.toString(), item.title!!)
    }
}
