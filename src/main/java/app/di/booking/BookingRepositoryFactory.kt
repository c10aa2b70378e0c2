/*
 * Koin definition that creates a new FaceRecognitionPreferences from the scope's Context on every
 * invocation; parameters are unused.
 */
package app.di.booking

import android.content.Context
import preferences.FaceRecognitionPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookingRepositoryFactory : Function2<Scope, ParametersHolder, FaceRecognitionPreferences> {
	override fun invoke(scope: Scope, params: ParametersHolder): FaceRecognitionPreferences {
		return FaceRecognitionPreferences(scope.get<Context>())
	}
}
