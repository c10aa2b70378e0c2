package di.healthtest

import app.chart.viewmodel.ChartDataViewModel
import app.repository.DietRepository
import app.repository.SettingsRepository
import gy.a_2
import jy.h_2

class ChartDataViewModelDefinition : Function2<h_2, a_2, ChartDataViewModel> {
    override fun invoke(scope: h_2, parameters: a_2): ChartDataViewModel {
        // Same pattern as HealthTestViewModelDefinition: settings is fetched first but passed
        // second to the constructor.
        val settingsRepository: SettingsRepository = scope.a(null, SettingsRepository::class, null)
        val dietRepository: DietRepository = scope.a(null, DietRepository::class, null)
        return ChartDataViewModel(
            dietRepository,
            settingsRepository
        )
    }

    companion object {
        val Instance = ChartDataViewModelDefinition()
    }
}
