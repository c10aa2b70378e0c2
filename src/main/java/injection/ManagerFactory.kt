package injection

import android.content.Context
import api.LogoutApi
import app.chat2.ChatAuthRepository
import app.preferences.AppPreferences
import app.repository.LogoutRepository
import gy.a_2
import jy.h_2
import preferences.CenterPreferences
import preferences.DeviceTokenPreference
import preferences.LoginPreferences

/**
 * Creates a LogoutRepository from seven values, each requested from scope by its class;
 * SettingsViewModel in turn requests this LogoutRepository.
 */
val ManagerFactory = { scope: h_2, parms: a_2 ->
    LogoutRepository(
        context = scope.a(null, Context::class, null),
        api = scope.a(null, LogoutApi::class, null),
        loginPreferences = scope.a(null, LoginPreferences::class, null),
        centerPreferences = scope.a(null, CenterPreferences::class, null),
        appPreferences = scope.a(null, AppPreferences::class, null),
        deviceTokenPreference = scope.a(null, DeviceTokenPreference::class, null),
        chatAuthRepository = scope.a(null, ChatAuthRepository::class, null)
    )
}
