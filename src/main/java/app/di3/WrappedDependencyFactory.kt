/*
 * Builds a LegacyAccessChatDiaryViewModel for storageModule's plain factory registration, so each
 * request creates a new instance. Resolution fails if ConversationActiveRepository has no
 * definition.
 */
package app.di3

import app.repository.ConversationActiveRepository
import app.diary.legacy.LegacyAccessChatDiaryViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object WrappedDependencyFactory : (Scope, ParametersHolder) -> LegacyAccessChatDiaryViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LegacyAccessChatDiaryViewModel {
        // The sole argument is ConversationActiveRepository.
        return LegacyAccessChatDiaryViewModel(scope.get<ConversationActiveRepository>())
    }
}
