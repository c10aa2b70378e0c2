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

object MultiDependencyViewModelFactory : (jy.h_2, gy.a_2) -> TabDiaryViewModel {
    override fun invoke(scope: jy.h_2, parameters: gy.a_2): TabDiaryViewModel {
        // Eight arguments follow TabDiaryViewModel's constructor order, with SettingsRepository
        // first and DiaryProvider last. AdsRepository is registered in adsModule, and
        // PollsRepository and CacheStore in storageModule. Unlike MainDiaryViewModel,
        // DiaryRepository precedes DiaryEntriesRepository.
        return TabDiaryViewModel(
            scope.a(null, SettingsRepository::class, null) as SettingsRepository,
            scope.a(null, DiaryRepository::class, null) as DiaryRepository,
            scope.a(null, PollsRepository::class, null) as PollsRepository,
            scope.a(null, AdsRepository::class, null) as AdsRepository,
            scope.a(null, DiaryEntriesRepository::class, null) as DiaryEntriesRepository,
            scope.a(null, JointRepository::class, null) as JointRepository,
            scope.a(null, CacheStore::class, null) as CacheStore,
            scope.a(null, DiaryProvider::class, null) as DiaryProvider
        )
    }
}
