/*
 * No-argument action that sets a Boolean state to true, however often it is invoked.
 */
package app.workout.screens

import androidx.compose.runtime.MutableState

internal class SetTrueAction(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { state.value = true }
}
