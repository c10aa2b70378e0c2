/*
 * Returns a ProfileViewModelImpl built from two lookups, but under the declared ProfileViewModel
 * type. Any registration made through this object binds that interface type.
 */
package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.viewmodel.ProfileViewModel
import profile.viewmodel.ProfileViewModelImpl

object ProfileViewModelFactory : Function2<Scope, ParametersHolder, ProfileViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileViewModel =
			ProfileViewModelImpl(scope.get(), scope.get())
}
