/*
 * Koin definition lambda that builds a BookingDetailViewModel from dependencies resolved in the
 * calling scope.
 */
package app.di6

import app.calendar.viewmodel.BookingDetailViewModel
import app.club.ClubDataSource
import app.repository.CentersRepository
import app.repository.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injection parameters are ignored; each run resolves LoginRepository, CentersRepository and
 * ClubDataSource from the scope.
 */
val BookingDetailViewModelFactory = { scope: Scope, _: ParametersHolder ->
    BookingDetailViewModel(
        scope.get<LoginRepository>(),
        scope.get<CentersRepository>(),
        scope.get<ClubDataSource>()
    )
}
