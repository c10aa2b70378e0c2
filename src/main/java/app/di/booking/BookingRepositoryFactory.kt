package app.di.booking

import android.content.Context
import preferences.BookingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookingRepositoryFactory : Function2<Scope, ParametersHolder, BookingRepository> {
	override fun invoke(scope: Scope, params: ParametersHolder): BookingRepository {
		// Only the context is needed; params are not used.
		return BookingRepository(scope.get<Context>())
	}
}
