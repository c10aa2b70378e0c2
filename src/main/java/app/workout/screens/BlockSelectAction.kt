/*
 * Wraps a workout item as a no-argument action that hands it to the callback as a block options
 * menu entry.
 */
package app.workout.screens

import app.workout.menu.BlockOptionsMenu
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem

internal class BlockSelectAction(
    private val onBlockSelected: (BlockOptionsMenu) -> Unit,
    private val item: WorkoutItem,
) : Function0<Unit> {

    override fun invoke() {
        // The item must be a WorkoutBlockItem; the cast runs on each invoke, so another item type
        // throws ClassCastException only when clicked.
        onBlockSelected(BlockOptionsMenu.Block(item as WorkoutBlockItem))
    }
}
