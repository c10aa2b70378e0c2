package app.di3

import app.repository.SettingsRepository
import repository.DiaryRepository
import app.repository.AdsRepository
import repository.DiaryEntriesRepository
import repository.JointRepository
import app.polls.repo.PollsRepository
import storage.CacheStore
import provider.DiaryProvider
import app.diary.tab.TabDiaryViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object MultiDependencyViewModelFactory : (Scope, ParametersHolder) -> TabDiaryViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TabDiaryViewModel {
        // Eight arguments follow TabDiaryViewModel's constructor order, with SettingsRepository
        // first and DiaryProvider last. AdsRepository is registered in adsModule, and
        // PollsRepository and CacheStore in storageModule. Unlike MainDiaryViewModel,
        // DiaryRepository precedes DiaryEntriesRepository.
        return TabDiaryViewModel(
            scope.get<SettingsRepository>(),
            scope.get<DiaryRepository>(),
            scope.get<PollsRepository>(),
            scope.get<AdsRepository>(),
            scope.get<DiaryEntriesRepository>(),
            scope.get<JointRepository>(),
            scope.get<CacheStore>(),
            scope.get<DiaryProvider>()
        )
    }
}
