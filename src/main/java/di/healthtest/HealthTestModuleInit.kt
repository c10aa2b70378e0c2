package di.healthtest

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import app.chart.viewmodel.ChartDataViewModel
import app.diet.viewmodel.BloodPressureViewModel
import app.diet.viewmodel.DietViewModel
import app.diet.viewmodel.GenerateDietViewModel
import app.repository.DietRepository

class HealthTestModuleInit : Function1<Module, Unit> {
    /**
     * Each registration pairs a class with its definition, in the root scope.
     */
    override fun invoke(modules: Module) {
        // DietRepository is registered here because every view model definition below takes it
        // from scope.
        modules.factory<DietRepository>(definition = RepositoryDefinition.Instance)
        modules.factory<DietViewModel>(definition = HealthTestViewModelDefinition.Instance)
        modules.factory<BloodPressureViewModel>(definition = BloodPressureViewModelDefinition.Instance)
        // GenerateDietViewModel is paired with ChartViewModelDefinition, not a definition named
        // after it.
        modules.factory<GenerateDietViewModel>(definition = ChartViewModelDefinition.Instance)
        // Unlike the four above, ChartDataViewModel is registered as a view model.
        modules.viewModel<ChartDataViewModel>(definition = ChartDataViewModelDefinition.Instance)
    }

    companion object {
        val Instance = HealthTestModuleInit()
    }
}
