/*
 * Builds a ShopDiaryViewModel for storageModule. The untyped get infers its type from the
 * constructor, so a matching definition must be loaded.
 */
package app.di3

import app.diary.legacy.ShopDiaryViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object QueryDependencyFactory : (Scope, ParametersHolder) -> ShopDiaryViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShopDiaryViewModel {
        // The sole argument is the shop repository.
        return ShopDiaryViewModel(scope.get())
    }
}
