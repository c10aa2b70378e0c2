/*
 * Koin definition that builds a LogoutRepository, resolving each of its seven dependencies from
 * the given scope. The lambda creates a new repository on every call. If any dependency has no
 * definition reachable from the scope, scope.get throws and nothing is built.
 */
package injection

import android.content.Context
import api.account.LogoutApi
import app.chat2.ChatAuthRepository
import app.preferences.AppPreferences
import app.repository.LogoutRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.CenterPreferences
import preferences.DeviceTokenPreference
import preferences.LoginPreferences

val ManagerFactory = { scope: Scope, parms: ParametersHolder ->
    LogoutRepository(
        context = scope.get<Context>(),
        logoutApi = scope.get<LogoutApi>(),
        loginPreferences = scope.get<LoginPreferences>(),
        centerPreferences = scope.get<CenterPreferences>(),
        preferencesUtils = scope.get<AppPreferences>(),
        deviceTokenPreference = scope.get<DeviceTokenPreference>(),
        chatAuthRepository = scope.get<ChatAuthRepository>()
    )
}
