package di.healthtest

import app.diet.viewmodel.GenerateDietViewModel
import app.repository.DietRepository
import app.repository.SettingsRepository
import app.store.RepositoryStore
import gy.a_2
import jy.h_2

/**
 * Despite the class name, this builds a GenerateDietViewModel from settings, diet repository and
 * RepositoryStore, in that order.
 */
class ChartViewModelDefinition : Function2<h_2, a_2, GenerateDietViewModel> {
    override fun invoke(scope: h_2, parameters: a_2): GenerateDietViewModel {
        return GenerateDietViewModel(
            scope.a(null, SettingsRepository::class, null),
            scope.a(null, DietRepository::class, null),
            scope.a(null, RepositoryStore::class, null)
        )
    }

    companion object {
        val Instance = ChartViewModelDefinition()
    }
}
