/*
 * Loads settings on the IO dispatcher. On success it stores them and calls `onSettingsLoaded`. On
 * failure it either navigates to email verification or posts a not-registered message through the
 * view model's events.
 */
package app.signup

import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.SettingsData
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import navigation.Destination

class GetSettingsCoroutine(private val viewModel: AccionaSignUpLoginViewModel) {
    suspend operator fun invoke() {
        val resultSettings = withContext(Dispatchers.IO) {
            viewModel.settingsRepository.getSettings()
        }
        if (resultSettings is Result.Success) {
            viewModel.settingsRepository.saveSettings(
                settings = resultSettings.data as SettingsData
            )
            viewModel.onSettingsLoaded()
        } else if (resultSettings is Result.Failure) {
            try {
                // Only error code 5317 sends the user to `VERIFY_EMAIL`; any other `ErrorData`
                // code shows the message instead.
                if ((resultSettings.error as ErrorData).code == 5317) {
                    viewModel.navigationEvent.value = Destination.VERIFY_EMAIL
                } else {
                    viewModel.messageEvent.value = viewModel.context.getString(R.string.txt_not_register_user_in_center)
                }
            } catch (e: Exception) {
                viewModel.messageEvent.value = viewModel.context.getString(R.string.txt_not_register_user_in_center)
            }
        }
    }
}
