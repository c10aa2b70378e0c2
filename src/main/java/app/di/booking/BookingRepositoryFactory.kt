package app.di.booking

import android.content.Context
import app.di.core.InjectionParameters
import app.di.core.KoinScope
import preferences.BookingRepository

internal object BookingRepositoryFactory : Function2<KoinScope, InjectionParameters, BookingRepository> {
	override fun invoke(scope: KoinScope, params: InjectionParameters): BookingRepository {
		// Only the context is needed; params are not used.
		return BookingRepository(scope.get(null, Context::class, null))
	}
}
