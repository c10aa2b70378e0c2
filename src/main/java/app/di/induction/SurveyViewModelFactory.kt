package app.di.induction

import android.content.Context
import app.di.core.InjectionParameters
import app.di.core.KoinScope
import app.repository.CentersRepository
import app.repository.SettingsRepository
import app.viewmodel.SurveyViewModel

internal object SurveyViewModelFactory : Function2<KoinScope, InjectionParameters, SurveyViewModel> {
	override fun invoke(scope: KoinScope, params: InjectionParameters): SurveyViewModel {
		val context: Context = scope.get(null, Context::class, null)
		val settingsRepository: SettingsRepository = scope.get(null, SettingsRepository::class, null)
		val centersRepository: CentersRepository = scope.get(null, CentersRepository::class, null)
		// Settings is resolved before centers, but the constructor takes centers first, so keep
		// this argument order.
		return SurveyViewModel(context, centersRepository, settingsRepository)
	}
}
