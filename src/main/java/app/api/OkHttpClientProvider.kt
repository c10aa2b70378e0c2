/*
 * Koin definition that builds an OkHttpClient whose application interceptors run in the order they
 * are added: auth, then logging, then CacheInterceptor. Responses are cached in a 5 MiB (5,242,880
 * byte) store under the app cache directory, and connect, read and write each time out after 20
 * seconds.
 */
package app.api

import android.content.Context
import java.util.concurrent.TimeUnit
import http.AuthInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OkHttpClientProvider : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        OkHttpClient()
            .newBuilder()
            .addInterceptor(scope.get<AuthInterceptor>())
            .addInterceptor(scope.get<HttpLoggingInterceptor>())
            .cache(Cache(scope.get<Context>().cacheDir, (5 * 1024 * 1024).toLong()))
            .addInterceptor(CacheInterceptor(scope.get()))
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()
}
