/*
 * Builds a DeviceTokenPreference for a Koin definition from one dependency resolved by type in the
 * scope; the parameters go unused.
 */
package di2

import preferences.DeviceTokenPreference
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

//for DeviceTokenPreference
internal object ContextServiceFactory : (Scope, ParametersHolder) -> DeviceTokenPreference {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = DeviceTokenPreference(scope.get())
}
