package app.di3

import shop.ShopRepository
import app.diary.legacy.ShopDiaryViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object QueryDependencyFactory : (Scope, ParametersHolder) -> ShopDiaryViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShopDiaryViewModel {
        // The sole argument is ShopRepository, and another type fails at the cast.
        return ShopDiaryViewModel(scope.get<ShopRepository>())
    }
}
