/*
 * Dismiss listener that hides a dialog by setting showDialog to false, ignoring the
 * DialogInterface.
 */
package app.workout.edit

import android.content.DialogInterface
import androidx.compose.runtime.MutableState

internal class DismissDialogAction(
	private val showDialog: MutableState<Boolean>,
) : (DialogInterface) -> Unit {
	override fun invoke(it: DialogInterface) {
		showDialog.value = false
	}
}
