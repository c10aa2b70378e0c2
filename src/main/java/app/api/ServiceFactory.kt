package app.api

import app.auth.AuthInterceptor
import gy.a_2
import org.koin.core.scope.Scope

/**
 * Both AuthInterceptor arguments are resolved from the scope by their declared parameter types.
 */
val ServiceFactory = { scope: Scope, it: a_2 ->
    AuthInterceptor(scope.get(), scope.get())
}
