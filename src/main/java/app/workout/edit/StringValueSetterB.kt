/*
 * Writes each string it receives into the given state, replacing the previous value.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class StringValueSetterB(private val valueState: MutableState<String>) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(value: String) {
        valueState.value = value
    }
}
