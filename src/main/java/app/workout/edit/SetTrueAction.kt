/*
 * Sets the given Boolean state to true each time it is invoked.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class SetTrueAction(private val visibleState: MutableState<Boolean>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        visibleState.value = true
    }
}
