/*
 * Koin definition that creates a ProfileRepository from the scope's Context and NotificationsApi;
 * resolution fails if NotificationsApi has no definition.
 */
package app.di.induction

import android.content.Context
import app.profile.ProfileRepository
import notifications.NotificationsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileRepositoryFactory : Function2<Scope, ParametersHolder, ProfileRepository> {
	override fun invoke(scope: Scope, params: ParametersHolder): ProfileRepository {
		return ProfileRepository(scope.get<Context>(), scope.get<NotificationsApi>())
	}
}
