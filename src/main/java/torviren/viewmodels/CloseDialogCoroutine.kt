/*
 * Resets the code-form state to its defaults on the view model's scope, which hides the validation
 * dialog and clears the error and loading flags.
 */
package torviren.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun closeDialogCoroutine(
    viewModel: AuthCodeFormViewModel
) {
    viewModel.viewModelScope.launch {
        viewModel.authCodeState.value = AuthCodeFormViewModel.AuthCodeUiState(
            showValidateDialog = false,
            responseError = false
        )
    }
}
