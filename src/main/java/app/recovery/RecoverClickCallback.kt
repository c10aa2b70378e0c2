/*
 * Button callback that sends the email currently held in the shared state to the view model's
 * recovery request.
 */
package app.recovery

import androidx.compose.runtime.MutableState
import app.recoverdata.RecoverDataViewModel

// Button callbacks
class RecoverClickCallback(
    private val viewModel: RecoverDataViewModel,
    private val emailState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        viewModel.recoverDataAccess(emailState.value)
    }
}
