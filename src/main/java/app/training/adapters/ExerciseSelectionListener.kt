/*
 * Applies one exercise switch change to the shared selection: it adds or removes exerciseItem in
 * the owner's exercisesSelected, then calls owner.delegate.onClear().
 */
package app.training.adapters

import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem

class ExerciseSelectionListener(
    private val owner: ElementViewHolder,
    private val exerciseItem: ExercisesObjectiveFilterItem
) : (Boolean) -> Unit {
    override fun invoke(isSelected: Boolean) {
        // isSelected is ignored; the switch's current checked state decides.
        if (owner.binding.switchView.isChecked) {
            owner.elementsSelected.exercisesSelected.add(exerciseItem)
        } else {
            owner.elementsSelected.exercisesSelected.remove(exerciseItem)
        }
        owner.delegate.onClear()
    }
}
