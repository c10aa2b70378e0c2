/*
 * Callback that negates the value ActivityEditContent.isExpanded reads for isExpandedState and
 * stores the result back into that state.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class ToggleExpandedAction2(
    private val isExpandedState: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        this.isExpandedState.value = !ActivityEditContent.isExpanded(this.isExpandedState)
    }
}
