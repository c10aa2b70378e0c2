package di.healthtest

import app.repository.DietRepository
import app.repository.SettingsRepository
import app.diet.viewmodel.DietViewModel
import gy.a_2
import jy.h_2

class HealthTestViewModelDefinition : Function2<h_2, a_2, DietViewModel> {
    override fun invoke(scope: h_2, parameters: a_2): DietViewModel {
        // Settings is fetched before diet, but the constructor takes diet first. The named locals
        // keep the order straight.
        val settingsRepository: SettingsRepository = scope.a(null, SettingsRepository::class, null)
        val dietRepository: DietRepository = scope.a(null, DietRepository::class, null)
        return DietViewModel(
            dietRepository,
            settingsRepository
        )
    }

    companion object {
        val Instance = HealthTestViewModelDefinition()
    }
}
