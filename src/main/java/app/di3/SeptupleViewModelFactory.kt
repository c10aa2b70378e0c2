package app.di3

import app.repository.SettingsRepository
import repository.DiaryEntriesRepository
import repository.DiaryRepository
import repository.JointRepository
import repository.DiaryDetailsRepository
import storage.CacheStore
import provider.DiaryProvider
import app.diary.legacy.MainDiaryViewModel

object SeptupleViewModelFactory : (jy.h_2, gy.a_2) -> MainDiaryViewModel {
    override fun invoke(scope: jy.h_2, parameters: gy.a_2): MainDiaryViewModel {
        // Seven arguments follow MainDiaryViewModel's constructor, with DiaryEntriesRepository
        // before DiaryRepository, the reverse of TabDiaryViewModel. Each line is cast to the type
        // it asks for, so the order must follow the constructor's parameter types.
        return MainDiaryViewModel(
            scope.a(null, SettingsRepository::class, null) as SettingsRepository,
            scope.a(null, DiaryEntriesRepository::class, null) as DiaryEntriesRepository,
            scope.a(null, DiaryRepository::class, null) as DiaryRepository,
            scope.a(null, JointRepository::class, null) as JointRepository,
            scope.a(null, CacheStore::class, null) as CacheStore,
            scope.a(null, DiaryDetailsRepository::class, null) as DiaryDetailsRepository,
            scope.a(null, DiaryProvider::class, null) as DiaryProvider
        )
    }
}
