/*
 * Stores each edited email value in the shared state and asks the view model to reset while an
 * email error is flagged.
 */
package app.recovery

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.recoverdata.RecoverDataUiState
import app.recoverdata.RecoverDataViewModel

// Text field callbacks
class EmailChangeCallback(
    private val viewModel: RecoverDataViewModel,
    private val emailState: MutableState<String>,
    private val uiState: State<RecoverDataUiState>
) : (String) -> Unit {
    override fun invoke(value: String) {
        emailState.value = value
        // Checked after storing, so the new text is always kept.
        if (uiState.value.isEmailError) {
            viewModel.resetState()
        }
    }
}
