package di.healthtest

import app.diet.viewmodel.BloodPressureViewModel
import app.repository.DietRepository
import app.repository.SettingsRepository
import gy.a_2
import jy.h_2

class BloodPressureViewModelDefinition : Function2<h_2, a_2, BloodPressureViewModel> {
    override fun invoke(scope: h_2, parameters: a_2): BloodPressureViewModel {
        // Diet repository comes first and settings second, the reverse of
        // ChartViewModelDefinition's order.
        return BloodPressureViewModel(
            scope.a(null, DietRepository::class, null),
            scope.a(null, SettingsRepository::class, null)
        )
    }

    companion object {
        val Instance = BloodPressureViewModelDefinition()
    }
}
