/*
 * Koin definition lambda that builds a ViewModelHolder from a ResultDialog and a CentersRepository
 * resolved in the scope.
 */
package app.di6

import app.calendar.viewmodel.ViewModelHolder
import app.repository.CentersRepository
import app.repository.ResultDialog
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ScheduleViewModelFactory = { scope: Scope, _: ParametersHolder ->
    ViewModelHolder(
        scope.get<ResultDialog>(),
        scope.get<CentersRepository>()
    )
}
