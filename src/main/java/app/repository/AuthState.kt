package app.repository

import android.content.SharedPreferences

/**
 * The app lock as the member left it (SettingsRepository.authState): whether biometrics unlock
 * the app, and how long (ms) it stays unlocked; off and 0 until set.
 */
class AuthState(private val preferences: SharedPreferences) {
    fun isEnabled(): Boolean = preferences.getBoolean(ENABLED_KEY, false)

    fun timeout(): Long = preferences.getLong(TIMEOUT_KEY, 0L)

    private companion object {
        const val ENABLED_KEY = "AUTH_BIOMETRIC_ENABLED"
        const val TIMEOUT_KEY = "AUTH_TIMEOUT"
    }
}
