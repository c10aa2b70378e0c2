/*
 * Flips the held Boolean on each call, which recomposes anything reading that state.
 */
package account.recovery

import androidx.compose.runtime.MutableState

internal class ToggleVisibilityAction(private val state: MutableState<Boolean>) : Function0<Unit> {
        override fun invoke() {
            this.state.value = !this.state.value
        }
    }
