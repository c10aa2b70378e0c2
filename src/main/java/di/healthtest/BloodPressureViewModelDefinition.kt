/*
 * Koin definition that builds a BloodPressureViewModel from the scope's DietRepository and
 * SettingsRepository and ignores the parameters. HealthTestModuleInit registers the shared
 * Instance as a factory, so each resolution creates a new view model.
 */
package di.healthtest

import app.diet.viewmodel.BloodPressureViewModel
import app.repository.DietRepository
import app.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BloodPressureViewModelDefinition : Function2<Scope, ParametersHolder, BloodPressureViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BloodPressureViewModel {
        return BloodPressureViewModel(
            scope.get<DietRepository>(),
            scope.get<SettingsRepository>()
        )
    }

    companion object {
        val Instance = BloodPressureViewModelDefinition()
    }
}
