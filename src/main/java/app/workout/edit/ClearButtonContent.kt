/*
 * Shows the delete icon as a button whose tap passes an empty string to onClear.
 */
package app.workout.edit

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Clear button icon for text field.
 */
@Composable
fun ClearButtonContent(onClear: (String) -> Unit) {
	// Keyed on onClear, so a new callback builds a new action.
	val clearAction = remember(onClear) { ClearTextAction(onClear) }

	IconButton(onClick = clearAction, content = NameFormLabels.deleteIcon)
}
