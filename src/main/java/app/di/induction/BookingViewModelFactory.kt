/*
 * Koin definition that constructs a BookingViewModel from a Context, a CentersRepository and a
 * SettingsRepository resolved from the scope; call parameters are not read.
 */
package app.di.induction

import android.content.Context
import app.repository.CentersRepository
import app.repository.SettingsRepository
import app.viewmodel.BookingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookingViewModelFactory : Function2<Scope, ParametersHolder, BookingViewModel> {
	override fun invoke(scope: Scope, params: ParametersHolder): BookingViewModel {
		return BookingViewModel(scope.get<Context>(),
			scope.get<CentersRepository>(),
			scope.get<SettingsRepository>())
	}
}
