/*
 * No-argument callback that sets the captured mutable Boolean state to false on every call.
 */
package app.twofactor

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

class ResetVisibleAction(private val visibleState: MutableState<Boolean>) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
