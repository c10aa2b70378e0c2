/*
 * Runs the confirm callback on a true outcome, and on false sets the shared dismissed flag to
 * true.
 */
package app.weight.ui

import androidx.compose.runtime.MutableState

class ConditionalAction(
    private val dismissed: MutableState<Boolean>,
    private val onConfirmed: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            onConfirmed()
        } else {
            dismissed.value = true
        }
    }
}
