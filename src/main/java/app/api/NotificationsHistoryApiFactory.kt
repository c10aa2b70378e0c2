package app.api

import notifications.NotificationsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

/**
 * Builds NotificationsApi from the scope's Retrofit, so it shares its base URL and client.
 */
internal object NotificationsHistoryApiFactory : Function2<Scope, ParametersHolder, NotificationsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationsApi =
        scope.get<Retrofit>()
            .create<NotificationsApi>()
}
