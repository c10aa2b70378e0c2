/*
 * Koin definition that builds a FaceRecognitionConfigViewModel from a SettingsRepository and a
 * FaceRecognitionRepository resolved from the scope, ignoring parameters.
 */
package app.di.booking

import app.facerecognition.FaceRecognitionRepository
import app.facerecognition.config.FaceRecognitionConfigViewModel
import app.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookingDetailViewModelFactory :
	Function2<Scope, ParametersHolder, FaceRecognitionConfigViewModel> {
	override fun invoke(scope: Scope, params: ParametersHolder): FaceRecognitionConfigViewModel {
		// If either dependency has no definition in the loaded modules, Koin's get throws and no
		// view model is built.
		return FaceRecognitionConfigViewModel(scope.get<SettingsRepository>(),
			scope.get<FaceRecognitionRepository>())
	}
}
