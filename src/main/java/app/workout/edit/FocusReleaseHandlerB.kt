/*
 * On a keyboard action, hides the software keyboard and then clears focus with force set to true.
 */
package app.workout.edit

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.internal.Lambda

class FocusReleaseHandlerB(
        private val keyboardController: SoftwareKeyboardController?,
        private val focusManager: FocusManager,
) : Lambda<Unit>(1), Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        // A null controller only skips the hiding step; focus is still cleared on the next line.
        keyboardController?.hide()
        focusManager.clearFocus(true)
    }
}
