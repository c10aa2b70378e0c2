/*
 * Callback for a tapped list item that forwards the program's id and its current favorite flag to
 * onToggle, always passing false as the third argument.
 */
package app.workout.ui

import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListItem
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedProgram
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class FavoriteToggleLambda(
    val onToggle: Function3<String, Boolean, Boolean, Unit>,
) : Lambda<Unit>(1), Function1<SelfAssignedListItem, Unit> {
    override fun invoke(item: SelfAssignedListItem) {
        // The item must be a SelfAssignedProgram; any other subtype makes this cast throw
        // ClassCastException.
        val programItem = item as SelfAssignedProgram
        onToggle(
            programItem.id,
            programItem.isFavorite,
            false,
        )
    }
}
