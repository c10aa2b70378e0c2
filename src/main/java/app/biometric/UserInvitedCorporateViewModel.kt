/*
 * Fetches the invited-user list on the IO dispatcher. On success it stores the list and refreshes
 * UI state; any other result flags an error and keeps the previous list.
 */
package app.biometric

import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UserInvitedCorporateViewModel.getListUserInvited() {
    withContext(Dispatchers.IO) {
        corporateRepository.getUserInvitedList()
    }.also { userInvitedListResult ->
        if (userInvitedListResult is Result.Success) {
            userInvitedList = userInvitedListResult.value
            updateUiState()
        } else {
            updateUiState(
                error = true
            )
        }
    }
}
