/*
 * Supplies an OkHttp logging interceptor for the scope.
 */
package app.api

import org.koin.core.parameter.ParametersHolder
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.scope.Scope

val HttpLoggingInterceptorFactory = { scope: Scope, it: ParametersHolder ->
    HttpLoggingInterceptor().apply {
        // BASIC logs request and response lines, never headers or bodies.
        level = HttpLoggingInterceptor.Level.BASIC
    }
}
