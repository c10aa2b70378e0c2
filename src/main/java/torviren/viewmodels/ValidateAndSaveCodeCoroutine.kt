/*
 * Submits a TOTP code for the code form. It first sets loading, then validates the code through
 * the booking repository on the IO dispatcher. On success it saves the code settings before
 * showing the validation dialog; on failure it sets only the error flag.
 */
package torviren.viewmodels

import androidx.lifecycle.viewModelScope
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun validateAndSaveCodeTOTP(
    viewModel: AuthCodeFormViewModel,
    code: String
) {
    viewModel.viewModelScope.launch {
        viewModel.authCodeState.value = AuthCodeFormViewModel.AuthCodeUiState(
            loading = true
        )

        val response = withContext(Dispatchers.IO) {
            viewModel.torviRenRepository.validateCode(code = code)
        }

        when (response) {
            is Result.Success -> {
                // Settings are saved before the dialog state is set, so the dialog appears only
                // after the save returns.
                withContext(Dispatchers.IO) {
                    viewModel.settingsRepository.saveCodeSettings()
                }
                viewModel.authCodeState.value = AuthCodeFormViewModel.AuthCodeUiState(
                    showValidateDialog = true,
                )
            }


            is Result.Failure -> {
                viewModel.authCodeState.value = AuthCodeFormViewModel.AuthCodeUiState(
                    responseError = true
                )
            }
        }
    }
}
