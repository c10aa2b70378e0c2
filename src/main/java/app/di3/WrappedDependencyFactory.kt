package app.di3

import repository.AccessChatRepository
import app.diary.legacy.LegacyAccessChatDiaryViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object WrappedDependencyFactory : (Scope, ParametersHolder) -> LegacyAccessChatDiaryViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LegacyAccessChatDiaryViewModel {
        // The sole argument is AccessChatRepository, and a value of another type fails the cast.
        return LegacyAccessChatDiaryViewModel(scope.get<AccessChatRepository>())
    }
}
