/*
 * No-argument callback that, on each run, passes the result of selectedItems for the held
 * selection state to onSelectionChanged.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class SelectionSnapshotAction(
    val selectionState: MutableState<SnapshotStateList<Int>>,
    val onSelectionChanged: (List<Int>) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelectionChanged(selectedItems(selectionState))
    }
}
