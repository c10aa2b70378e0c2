/*
 * Handles the keyboard Done action by hiding the soft keyboard when a controller exists, then
 * force-clearing focus.
 */
package app.twofactor

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class HideKeyboardAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
        focusManager.clearFocus(force = true)
    }
}
