package app.api

import api.BasicValueApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

/**
 * Builds the BasicValueApi proxy from the Retrofit instance this scope provides.
 */
internal object IntegrationApiFactory : Function2<Scope, ParametersHolder, BasicValueApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BasicValueApi =
        scope.get<Retrofit>()
            .create<BasicValueApi>()
}
