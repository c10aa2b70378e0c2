/*
 * Koin definition that returns a ContactDetailsCenterApi proxy, created by the Retrofit instance
 * the calling scope resolves, so it uses that instance's client and base URL.
 */
package app.api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.ContactDetailsCenterApi
import retrofit2.Retrofit
import retrofit2.create

internal object ContactDetailsCenterApiFactory :
    Function2<Scope, ParametersHolder, ContactDetailsCenterApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactDetailsCenterApi =
        scope.get<Retrofit>()
            .create<ContactDetailsCenterApi>()
}
