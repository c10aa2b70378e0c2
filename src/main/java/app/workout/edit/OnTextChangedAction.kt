/*
 * A text-change callback that writes each new string into textState, so composables reading it
 * recompose.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState

/**
 * Text change action.
 */
internal class OnTextChangedAction(
	private val textState: MutableState<String>,
) : (String) -> Unit {
	override fun invoke(text: String) {
		textState.value = text
	}
}
