/*
 * Opens a list dialog of the execution names on each tap and, when one is chosen, passes that
 * execution's id to onSerieCountChanged.
 */
package workoutdetails

import android.app.AlertDialog
import android.view.View
import androidx.fragment.app.FragmentManager
import app.workout.callbacks.SerieEditorListener
import com.zalnerix.common.entities.api.training.workout.Execution

/** The header's executions button: picks one of [executions] and reports its id. */
class SerieEditListenerHelper(
    private val holder: SerieEditViewHolder,
    private val fragmentManager: FragmentManager,
    private val executions: Array<Execution>,
    private val actions: SerieEditorListener
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The list is built from executions in order, so the dialog's which index points straight
        // back into executions. An empty array shows an empty list.
        AlertDialog.Builder(holder.itemView.context)
            .setItems(executions.map { it.name }.toTypedArray()) { _, which ->
                actions.onSerieCountChanged(executions[which].id)
            }
            .show()
    }
}
