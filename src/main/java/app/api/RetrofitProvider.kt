/*
 * Koin definition that builds Retrofit on the base URL that getUrl returns for
 * R.string.url_base_members, with the scope's OkHttpClient, ResultCallAdapterFactory and Gson.
 * Retrofit's baseUrl throws if that URL's path lacks a trailing slash.
 */
package app.api

import android.content.Context
import com.Zaltalin.TgApp.R
import http.ResultCallAdapterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import utils.getUrl

internal object RetrofitProvider : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        Retrofit.Builder()
            .baseUrl(getUrl(scope.get<Context>(), R.string.url_base_members))
            .client(scope.get())
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
}
