package app.di.induction

import app.di.core.InjectionParameters
import app.di.core.KoinScope
import app.viewmodel.ProgressViewModel

internal object ProgressViewModelFactory : Function2<KoinScope, InjectionParameters, ProgressViewModel> {
	override fun invoke(scope: KoinScope, params: InjectionParameters): ProgressViewModel {
		// Needs nothing from the scope; each call builds a new instance.
		return ProgressViewModel()
	}
}
