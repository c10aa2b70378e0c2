/*
 * Builds an AuthInterceptor, resolving both constructor arguments from the Koin scope by type.
 */
package app.api

import http.AuthInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ServiceFactory = { scope: Scope, it: ParametersHolder ->
    AuthInterceptor(scope.get(), scope.get())
}
