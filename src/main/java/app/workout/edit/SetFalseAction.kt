/*
 * Sets the given Boolean state to false each time it is invoked.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class SetFalseAction(private val flagState: MutableState<Boolean>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        flagState.value = false
    }
}
