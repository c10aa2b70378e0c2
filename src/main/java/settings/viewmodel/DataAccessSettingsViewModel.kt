package settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ChangePasswordRepository
import app.repository.SettingsRepository
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.Password
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveEvent

/** Changes the logged-in member's password from the settings (the current one is checked by the server). */
class DataAccessSettingsViewModel(
    changePasswordRepository: ChangePasswordRepository,
    val settingsRepository: SettingsRepository,
) : ViewModel() {

    /** The session and the client the screen reads the member's e-mail from and the change goes through. */
    val userRepository = changePasswordRepository

    /** true once the server took the new password, false when it refused it or the two new ones differ. */
    val passwordResult = LiveEvent<Boolean>()

    fun changePassword(current: String, new: String, repeated: String) {
        if (new != repeated) {
            passwordResult.value = false
            return
        }
        viewModelScope.launch {
            passwordResult.value = withContext(Dispatchers.IO) {
                try {
                    val session = userRepository.session
                    val context = userRepository.context
                    val url = ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_members) +
                            context.getString(R.string.endpoint_post_change_password, session.getUserId())
                    val headers = mapOf("accessToken" to session.getToken(), "idCentro" to userRepository.centerPreferences.getCenterId())
                    userRepository.apiClient.post(url, headers, Password(new, current)).await()
                    true
                } catch (e: Exception) {
                    false
                }
            }
        }
    }
}
