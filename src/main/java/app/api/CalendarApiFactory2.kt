/*
 * Koin factory that gets Retrofit from the scope and creates the CalendarApi proxy from it. The
 * params argument is unused.
 */
package app.api

import api.service.CalendarApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CalendarApiFactory2 : Lambda<CalendarApi>(2), Function2<Scope, ParametersHolder, CalendarApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): CalendarApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(CalendarApi::class.java) }
}
