package app.di.induction

import android.content.Context
import app.di.core.InjectionParameters
import app.di.core.KoinScope
import app.repository.CentersRepository
import app.repository.SettingsRepository
import app.viewmodel.BookingViewModel

internal object BookingViewModelFactory : Function2<KoinScope, InjectionParameters, BookingViewModel> {
	override fun invoke(scope: KoinScope, params: InjectionParameters): BookingViewModel {
		// Argument order must match the constructor: context, centers, then settings; params are
		// not used.
		return BookingViewModel(scope.get(null, Context::class, null),
			scope.get(null, CentersRepository::class, null),
			scope.get(null, SettingsRepository::class, null))
	}
}
