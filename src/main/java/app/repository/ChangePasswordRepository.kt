package app.repository

import android.content.Context
import api.account.ChangePasswordApi
import preferences.CenterPreferences
import preferences.LoginPreferences

/**
 * What a password change needs: the session (member id and access token), the selected center
 * and the API client; CreateNewPasswordJob builds the request from them.
 */
class ChangePasswordRepository(
    val context: Context,
    val session: LoginPreferences,
    val centerPreferences: CenterPreferences,
    val apiClient: ChangePasswordApi
)
