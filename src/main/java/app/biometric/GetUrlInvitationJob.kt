package app.biometric

import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the invitation URL off the main thread, passes it to onResult and refreshes the UI state;
// any non-success result only sets the error flag.
class GetUrlInvitationJob(
    private val onResult: (url: String) -> Unit,
    private val viewModel: UserInvitedCorporateViewModel2
) {

    suspend fun execute() {
        // Only the fetch runs on Dispatchers.IO; the when block and both callbacks resume on the
        // caller's context.
        withContext(Dispatchers.IO) { viewModel.accionaRepository.getUrlInvitation() }.also { result ->
            when (result) {
                is Result.Success -> {
                    // The URL goes to onResult before the UI state is refreshed.
                    onResult(result.data)
                    viewModel.updateUiState()
                }

                else -> {
                    // This also clears loading, because updateUiState defaults it to false.
                    viewModel.updateUiState(error = true)
                }
            }
        }
    }
}
