package app.di3

import storage.RepositoryStore
import app.diary.legacy.LegacyLastWeightViewModel

object SingleStoreFactory : (jy.h_2, gy.a_2) -> LegacyLastWeightViewModel {
    override fun invoke(scope: jy.h_2, parameters: gy.a_2): LegacyLastWeightViewModel {
        // RepositoryStore is the type ContextRepositoryFactory builds in storageModule.
        return LegacyLastWeightViewModel(scope.a(null, RepositoryStore::class, null) as RepositoryStore)
    }
}
