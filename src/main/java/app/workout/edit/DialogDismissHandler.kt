/*
 * Closes the effort-list dropdown whenever the dialog this handler is attached to is dismissed, by
 * clearing the shared flag.
 */
package app.workout.edit

import android.content.DialogInterface
import androidx.compose.runtime.MutableState

class DialogDismissHandler(private val showEffortListDropdown: MutableState<Boolean>) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        showEffortListDropdown.value = false
    }
}
