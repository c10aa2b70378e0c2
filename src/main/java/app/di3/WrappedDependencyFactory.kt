package app.di3

import repository.AccessChatRepository
import app.diary.legacy.LegacyAccessChatDiaryViewModel

object WrappedDependencyFactory : (jy.h_2, gy.a_2) -> LegacyAccessChatDiaryViewModel {
    override fun invoke(scope: jy.h_2, parameters: gy.a_2): LegacyAccessChatDiaryViewModel {
        // The sole argument is AccessChatRepository, and a value of another type fails the cast.
        return LegacyAccessChatDiaryViewModel(scope.a(null, AccessChatRepository::class, null) as AccessChatRepository)
    }
}
