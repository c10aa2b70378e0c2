package main

import androidx.lifecycle.ViewModel
import app.repository.RegisterTokenRepository
import data.Result
import preferences.DeviceTokenPreference

/** Keeps the device's push token and registers each new one with the server. */
class PushTokenViewModel(
    private val registerTokenRepository: RegisterTokenRepository,
    private val deviceTokenPreference: DeviceTokenPreference
) : ViewModel() {

    suspend fun sendToken(token: String): Result<Unit> {
        deviceTokenPreference.sharedPreferences.edit().putString(deviceTokenPreference.key, token).apply()
        return registerTokenRepository.registerToken(token)
    }
}
