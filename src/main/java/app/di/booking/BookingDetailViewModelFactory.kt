package app.di.booking

import app.di.core.InjectionParameters
import app.di.core.KoinScope
import app.facerecognition.FaceRecognitionRepository
import app.facerecognition.config.FaceRecognitionConfigViewModel
import app.repository.SettingsRepository

internal object BookingDetailViewModelFactory :
	Function2<KoinScope, InjectionParameters, FaceRecognitionConfigViewModel> {
	/**
	 * FaceRecognitionRepository comes from the BookingUseCaseFactory definition in the booking
	 * module.
	 */
	override fun invoke(scope: KoinScope, params: InjectionParameters): FaceRecognitionConfigViewModel {
		return FaceRecognitionConfigViewModel(scope.get(null, SettingsRepository::class, null),
			scope.get(null, FaceRecognitionRepository::class, null))
	}
}
