/*
 * Keyboard action that hides the software keyboard and then clears focus. Despite its name, the
 * field focusManager holds the SoftwareKeyboardController, and state holds the FocusManager.
 */
package app.workout.edit

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class FocusClearAction(
    private val focusManager: SoftwareKeyboardController?,
    private val state: FocusManager
) :
    Function1<KeyboardActionScope, Unit> {
    override fun invoke(receiver: KeyboardActionScope) {
        // With a null focusManager only state.clearFocus(true) runs.
        focusManager?.hide()
        // Passing true forces focus to be cleared even if the focused element would otherwise keep
        // it.
        state.clearFocus(true)
    }
}
