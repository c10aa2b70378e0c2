package app.api

import gy.a_2
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.scope.Scope

val HttpLoggingInterceptorFactory = { scope: Scope, it: a_2 ->
    HttpLoggingInterceptor().apply {
        // BASIC logs only request and response lines, never headers or bodies.
        level = HttpLoggingInterceptor.Level.BASIC
    }
}
