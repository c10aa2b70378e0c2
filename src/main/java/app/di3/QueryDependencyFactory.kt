package app.di3

import shop.ShopRepository
import app.diary.legacy.ShopDiaryViewModel

object QueryDependencyFactory : (jy.h_2, gy.a_2) -> ShopDiaryViewModel {
    override fun invoke(scope: jy.h_2, parameters: gy.a_2): ShopDiaryViewModel {
        // The sole argument is ShopRepository, and another type fails at the cast.
        return ShopDiaryViewModel(scope.a(null, ShopRepository::class, null) as ShopRepository)
    }
}
