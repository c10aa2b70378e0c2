/*
 * Flips the Boolean state on each call, so two calls in a row restore the starting value.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class ToggleBooleanAction(private val toggleState: MutableState<Boolean>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        toggleState.value = !toggleState.value
    }
}
