package main

import androidx.lifecycle.ViewModel
import app.repository.NotificationPushRepository

/**
 * Keeps the push a notification was opened with; home shows it once the member is in
 * (HomeViewModel reads and clears it).
 */
class MainViewModel(val repository: NotificationPushRepository) : ViewModel() {

    fun handlePush(id: Int, type: String, message: String) {
        val preferences = repository.notificationPushPreferences
        preferences.sharedPreferences.edit()
            .putInt(preferences.positionKey, id)
            .putString(preferences.idKey, message)
            .putString(preferences.typeKey, type)
            .apply()
    }
}
