/*
 * Adapts a selection-flag callback: each Boolean it receives is paired with the fixed exercise
 * item and the pair is passed to onResult.
 */
package app.workout.ui

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem

class ExerciseBankSelectionCallback(
    private val onResult: (Pair<Boolean, ExerciseBankItem>) -> Unit,
    private val exerciseItem: ExerciseBankItem,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        onResult(Pair(selected, exerciseItem))
    }
}
