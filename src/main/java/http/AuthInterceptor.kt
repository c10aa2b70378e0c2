/*
 * Adds the auth and language headers to each outgoing request by rebuilding it before passing it
 * down the chain.
 */
package http

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import preferences.LoginPreferences

/** Sends the logged-in member's token with every request, and the app's language. */
class AuthInterceptor(
    private val context: Context,
    private val loginPreferences: LoginPreferences
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        val token = loginPreferences.getToken()
        // An empty token sends no Authorization header, so requests made before login go out
        // without it.
        if (token.isNotEmpty()) request.header("Authorization", "Bearer $token")
        request.header("Accept-Language", locale.LocaleWrapper.getLanguage(context))
        return chain.proceed(request.build())
    }
}
