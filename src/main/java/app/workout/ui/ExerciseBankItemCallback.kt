/*
 * Binds one ExerciseBankItem to a selection callback, so a no-argument click calls onSelected with
 * that item.
 */
package app.workout.ui

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem

class ExerciseBankItemCallback(
    private val onSelected: Function1<ExerciseBankItem, Unit>,
    private val item: ExerciseBankItem
) : Function0<Unit> {
    override fun invoke() {
        onSelected.invoke(item)
    }
}
