/*
 * Koin definition that builds a ChartDataViewModel, ignoring the parameters. It resolves the
 * settings repository before the diet repository but passes them in the reverse order.
 * HealthTestModuleInit registers it with viewModel, so Koin scopes it as an Android view model.
 */
package di.healthtest

import app.chart.viewmodel.ChartDataViewModel
import app.repository.DietRepository
import app.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChartDataViewModelDefinition : Function2<Scope, ParametersHolder, ChartDataViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChartDataViewModel {
        val settingsRepository: SettingsRepository = scope.get<SettingsRepository>()
        val dietRepository: DietRepository = scope.get<DietRepository>()
        return ChartDataViewModel(
            dietRepository,
            settingsRepository
        )
    }

    companion object {
        val Instance = ChartDataViewModelDefinition()
    }
}
