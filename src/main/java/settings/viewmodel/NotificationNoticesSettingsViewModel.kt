/*
 * Applies two on/off settings, notifications and wanting polls, by sending each new value to the
 * server through its repository and storing it locally only after a success. Both methods follow
 * the same path. The request runs on the IO dispatcher, then the coroutine resumes on the view
 * model scope's main dispatcher, where shared preferences are written and the one-shot LiveEvent
 * outputs are set. A failure leaves the stored preference untouched and posts a connection
 * reminder to snackbarMessage.
 */
package settings.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.polls.repo.PollsRepository
import app.repository.NotificationNoticesSettingsRepository
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.R
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveEvent

internal class NotificationNoticesSettingsViewModel(
    private val context: Context,
    private val notificationNoticesSettingsRepository: NotificationNoticesSettingsRepository,
    private val pollsRepository: PollsRepository,
    val settingsRepository: SettingsRepository,
) : ViewModel() {

    val errorMessage = LiveEvent<String>()
    val snackbarMessage = LiveEvent<String>()

    // Stored locally once the server accepts the change
    var notificationsEnabled: Boolean = false

    fun checkNotification(value: Boolean) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                notificationNoticesSettingsRepository.checkNotification(value)
            }
            // Only a success writes the value, so after a failed request the previously stored
            // choice is kept.
            when (result) {
                is Result.Success -> {
                    val settingsPreferences = notificationNoticesSettingsRepository.settingsPreferences
                    settingsPreferences.sharedPreferences.edit()
                        .putBoolean(settingsPreferences.notificationsKey, value)
                        .apply()

                    // A success posts an empty string here, while failures report through
                    // snackbarMessage instead.
                    errorMessage.value = ""
                }

                is Result.Failure -> {
                    snackbarMessage.value = context.resources.getString(R.string.msg_remember_connection_status)
                }
            }
        }
    }

    fun checkWantPolls(value: Boolean) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                pollsRepository.changeWantPolls(value)
            }
            when (result) {
                is Result.Success -> {
                    // This follows the same flow as checkNotification, but the value is saved
                    // under wantPollsKey in the polls repository's preferences.
                    val settingsPreferences = pollsRepository.settingsPreferences
                    settingsPreferences.sharedPreferences.edit()
                        .putBoolean(settingsPreferences.wantPollsKey, value)
                        .apply()
                    errorMessage.value = ""
                }

                is Result.Failure -> {
                    snackbarMessage.value = context.resources.getString(R.string.msg_remember_connection_status)
                }
            }
        }
    }

}
