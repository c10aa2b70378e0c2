package di.healthtest

import app.diet.viewmodel.GenerateDietViewModel
import app.repository.DietRepository
import app.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Despite the class name, this builds a GenerateDietViewModel from settings, diet repository and
 * current-weight repository, in that order.
 */
class ChartViewModelDefinition : Function2<Scope, ParametersHolder, GenerateDietViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GenerateDietViewModel {
        return GenerateDietViewModel(
            scope.get<SettingsRepository>(),
            scope.get<DietRepository>(),
            scope.get()
        )
    }

    companion object {
        val Instance = ChartViewModelDefinition()
    }
}
