/*
 * A no-argument callback that clears text by forwarding an empty string.
 */
package app.workout.edit

internal class ClearTextAction(
	private val onSelect: (String) -> Unit,
) : () -> Unit {
	override fun invoke() {
		onSelect("")
	}
}
