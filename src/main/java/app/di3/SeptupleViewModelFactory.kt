package app.di3

import app.repository.SettingsRepository
import repository.DiaryEntriesRepository
import repository.DiaryRepository
import repository.JointRepository
import repository.DiaryDetailsRepository
import storage.CacheStore
import provider.DiaryProvider
import app.diary.legacy.MainDiaryViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SeptupleViewModelFactory : (Scope, ParametersHolder) -> MainDiaryViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MainDiaryViewModel {
        // Seven arguments follow MainDiaryViewModel's constructor, with DiaryEntriesRepository
        // before DiaryRepository, the reverse of TabDiaryViewModel. Each line is cast to the type
        // it asks for, so the order must follow the constructor's parameter types.
        return MainDiaryViewModel(
            scope.get<SettingsRepository>(),
            scope.get<DiaryEntriesRepository>(),
            scope.get<DiaryRepository>(),
            scope.get<JointRepository>(),
            scope.get<CacheStore>(),
            scope.get<DiaryDetailsRepository>(),
            scope.get<DiaryProvider>()
        )
    }
}
