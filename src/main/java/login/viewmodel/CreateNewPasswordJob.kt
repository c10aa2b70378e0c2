/*
 * Sends a new password to the change-password endpoint for the session's user and reports the
 * outcome through passwordChanged. The request runs on the IO dispatcher, and any exception
 * becomes a Result.Failure. Back on the view model scope, Success sets true and Failure sets
 * false.
 */
package login.viewmodel

import androidx.lifecycle.viewModelScope
import app.helpers.CommonHelpers
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.Password
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun CreateNewPasswordViewModel.createNewPassword(password: String) {
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            val session = changePasswordRepository.session
            val context = changePasswordRepository.context
            try {
                val url = CommonHelpers.getBaseUrl(context, R.string.url_base_members) +
                        context.getString(R.string.endpoint_post_change_password, session.getUserId())
                val accessToken = session.getToken()
                val centerId = changePasswordRepository.centerPreferences.getCenterId()
                // The session token and the stored center id travel as headers. The user id is
                // formatted into the endpoint path.
                val headers = mapOf("accessToken" to accessToken, "idCentro" to centerId)
                changePasswordRepository.apiClient.post(url, headers, Password(password)).await()
                Result.Success(Unit)
            } catch (e: Exception) {
                Result.Failure(null, e)
            }
        }.let { result ->
            when (result) {
                is Result.Success -> {
                    passwordChanged.value = true
                }

                is Result.Failure -> {
                    passwordChanged.value = false
                }
            }
        }
    }
}
