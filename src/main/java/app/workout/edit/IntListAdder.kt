/*
 * Adds each received integer to the list returned by getIntSnapshotStateList for the held state,
 * in a form that fits an (Int) -> Unit callback.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class IntListAdder(private val list: MutableState<SnapshotStateList<Int>>) : (Int) -> Unit {
    override fun invoke(intValue: Int) {
        getIntSnapshotStateList(list).add(intValue)
    }
}
