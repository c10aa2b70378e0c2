/*
 * Koin definition whose result is a DietViewModel, whatever the class name suggests; the diet
 * repository comes first, then settings, and the parameters are ignored. HealthTestModuleInit
 * registers it as a factory, so each request builds a new instance.
 */
package di.healthtest

import app.repository.DietRepository
import app.repository.SettingsRepository
import app.diet.viewmodel.DietViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HealthTestViewModelDefinition : Function2<Scope, ParametersHolder, DietViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DietViewModel {
        val settingsRepository: SettingsRepository = scope.get<SettingsRepository>()
        val dietRepository: DietRepository = scope.get<DietRepository>()
        return DietViewModel(
            dietRepository,
            settingsRepository
        )
    }

    companion object {
        val Instance = HealthTestViewModelDefinition()
    }
}
