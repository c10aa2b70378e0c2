package app.di3

import app.repository.AdsRepository
import app.diary.legacy.AdsViewModel

object PrimaryViewModelFactory : (jy.h_2, gy.a_2) -> AdsViewModel {
    override fun invoke(scope: jy.h_2, parameters: gy.a_2): AdsViewModel {
        // AdsRepository here is the type CompositeServiceFactory builds in adsModule.
        return AdsViewModel(scope.a(null, AdsRepository::class, null) as AdsRepository)
    }
}
