package app.di.induction

import android.content.Context
import app.di.core.InjectionParameters
import app.di.core.KoinScope
import app.profile.ProfileRepository
import notifications.NotificationsApi

internal object ProfileRepositoryFactory : Function2<KoinScope, InjectionParameters, ProfileRepository> {
	/**
	 * Resolves both dependencies from the scope with no qualifier; params are not used.
	 */
	override fun invoke(scope: KoinScope, params: InjectionParameters): ProfileRepository {
		return ProfileRepository(scope.get(null, Context::class, null), scope.get(null,
			NotificationsApi::class, null))
	}
}
