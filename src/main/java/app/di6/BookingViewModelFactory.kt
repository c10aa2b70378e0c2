/*
 * Koin definition lambda that builds a SessionViewModel from a SessionDataSource and a
 * BookingRepository taken from the scope.
 */
package app.di6

import app.calendar.viewmodel.SessionViewModel
import app.repository.BookingRepository
import app.session.SessionDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BookingViewModelFactory = { scope: Scope, _: ParametersHolder ->
    SessionViewModel(
        scope.get<SessionDataSource>(),
        scope.get<BookingRepository>()
    )
}
