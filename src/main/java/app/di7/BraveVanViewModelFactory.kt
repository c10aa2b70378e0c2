/*
 * Builds questionnaires.induction.viewmodel.BraveVanViewModel from one container lookup and
 * ignores any caller-supplied parameters.
 */
package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import questionnaires.induction.viewmodel.BraveVanViewModel

object BraveVanViewModelFactory : Function2<Scope, ParametersHolder, BraveVanViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): BraveVanViewModel =
			BraveVanViewModel(scope.get())
}
