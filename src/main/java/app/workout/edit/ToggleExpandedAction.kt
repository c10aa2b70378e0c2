/*
 * A no-argument callback that flips the shared expanded flag on each call.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState

internal class ToggleExpandedAction(
	private val expanded: MutableState<Boolean>,
) : () -> Unit {
	override fun invoke() {
		expanded.value = expanded.value.not()
	}
}
