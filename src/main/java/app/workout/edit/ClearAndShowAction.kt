/*
 * Keyboard-action callback that, when invoked, hides the software keyboard held in focusManager
 * (skipped when it is null) and then force-clears focus through expanded.
 */
package app.workout.edit

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.internal.Lambda

internal class ClearAndShowAction(
    private val focusManager: SoftwareKeyboardController?,
    private val expanded: FocusManager,
) : Lambda<Unit>(1),
    Function1<KeyboardActionScope, Unit> {
    override fun invoke(receiver: KeyboardActionScope) {
        focusManager?.hide()
        expanded.clearFocus(true)
    }
}
