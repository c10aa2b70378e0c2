package app.di.booking

import android.content.Context
import app.di.core.InjectionParameters
import app.di.core.KoinScope
import app.facerecognition.FaceRecognitionRepository
import torviren.api.SaveBase64Api
import preferences.BookingRepository

internal object BookingUseCaseFactory : Function2<KoinScope, InjectionParameters, FaceRecognitionRepository> {
	/**
	 * Builds FaceRecognitionRepository from context, BookingRepository and SaveBase64Api, in
	 * constructor order.
	 */
	override fun invoke(scope: KoinScope, params: InjectionParameters): FaceRecognitionRepository {
		return FaceRecognitionRepository(scope.get(null, Context::class, null),
			scope.get(null, BookingRepository::class, null), scope.get(null, SaveBase64Api::class, null))
	}
}
