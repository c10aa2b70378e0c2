/*
 * Koin definition that builds NotificationPushPreferences from the Android Context held in the
 * scope; the parameters are not read.
 */
package app.di4

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.NotificationPushPreferences

internal object ContextFactory: Function2<Scope, ParametersHolder, NotificationPushPreferences> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        NotificationPushPreferences(scope.get<Context>())
}
