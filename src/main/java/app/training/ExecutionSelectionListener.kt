/*
 * Applies a pick from a single-choice selector of executions: the chosen execution's name goes
 * into the holder's label, its id goes to the SerieEditorListener, and then the selector is
 * dismissed.
 */
package app.training

import app.dialog.SingleSelectorDialogFragment
import app.workout.callbacks.SerieEditorListener
import com.zalnerix.common.entities.api.training.workout.Execution

class ExecutionSelectionListener(
    private val executions: Array<Execution>,
    private val holder: ExecutionViewHolder,
    private val listener: SerieEditorListener,
    private val dialog: SingleSelectorDialogFragment
) : SingleSelectorDialogFragment.OnItemSelectedListener {
    override fun onItemSelected(position: Int) {
        // position must be a valid index into executions, or this throws.
        val selectedExecution = executions[position]
        holder.binding.executionNameText.text = selectedExecution.name
        listener.onExecutionSelected(selectedExecution.id)
        dialog.dismissSelector(shouldNotify = false, closeMain = false)
    }
}
