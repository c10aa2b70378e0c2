/*
 * Keyboard action that hides the software keyboard, if a controller was given, and then
 * force-clears focus, ignoring the action scope it receives.
 */
package app.workout.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class ClearFocusAction(
    val clipboardManager: SoftwareKeyboardController?,
    val sheetController: FocusManager
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(state: KeyboardActionScope) {
        clipboardManager?.hide()
        sheetController.clearFocus(true)
    }
}
