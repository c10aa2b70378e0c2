package app.api

import notifications.NotificationsHistoryApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

/**
 * Builds NotificationsHistoryApi from the scope's Retrofit, so it shares its base URL and client.
 */
internal object NotificationsHistoryApiFactory : Function2<Scope, ParametersHolder, NotificationsHistoryApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationsHistoryApi =
        p1.get<Retrofit>()
            .create<NotificationsHistoryApi>()
}
