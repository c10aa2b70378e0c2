/*
 * Koin definition that assembles a FaceRecognitionRepository from a Context, a
 * FaceRecognitionPreferences and a SaveBase64Api taken from the scope.
 */
package app.di.booking

import android.content.Context
import app.facerecognition.FaceRecognitionRepository
import torviren.api.SaveBase64Api
import preferences.FaceRecognitionPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookingUseCaseFactory : Function2<Scope, ParametersHolder, FaceRecognitionRepository> {
	/**
	 * Builds FaceRecognitionRepository from context, FaceRecognitionPreferences and SaveBase64Api, in
	 * constructor order.
	 */
	override fun invoke(scope: Scope, params: ParametersHolder): FaceRecognitionRepository {
		// The booking module registers FaceRecognitionPreferences as a factory, so this get runs
		// BookingRepositoryFactory and hands each repository its own preferences object.
		return FaceRecognitionRepository(scope.get<Context>(),
			scope.get<FaceRecognitionPreferences>(), scope.get<SaveBase64Api>())
	}
}
