/*
 * Koin definition that builds a SurveyViewModel from a Context, a SettingsRepository and a
 * CentersRepository resolved from the scope.
 */
package app.di.induction

import android.content.Context
import app.repository.CentersRepository
import app.repository.SettingsRepository
import app.viewmodels.SurveyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SurveyViewModelFactory : Function2<Scope, ParametersHolder, SurveyViewModel> {
	override fun invoke(scope: Scope, params: ParametersHolder): SurveyViewModel {
		val context: Context = scope.get<Context>()
		val settingsRepository: SettingsRepository = scope.get<SettingsRepository>()
		val centersRepository: CentersRepository = scope.get<CentersRepository>()
		// The repositories are resolved settings first but passed centers first; the order of the
		// get calls has no effect on the argument order.
		return SurveyViewModel(context, centersRepository, settingsRepository)
	}
}
