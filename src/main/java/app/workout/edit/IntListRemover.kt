/*
 * Removes the received integer from the list returned by getIntSnapshotStateList for the held
 * state, mirroring IntListAdder.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class IntListRemover(private val list: MutableState<SnapshotStateList<Int>>) : (Int) -> Unit {
    override fun invoke(intValue: Int) {
        getIntSnapshotStateList(list).remove(intValue)
    }
}
