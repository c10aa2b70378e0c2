/*
 * Flips a shared Boolean state on each call: true becomes false, and back again.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ToggleStateAction(val nameState: MutableState<Boolean>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        nameState.value = nameState.value.not()
    }
}
