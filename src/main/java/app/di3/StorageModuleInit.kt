package app.di3

import org.koin.core.module.Module
import storage.CacheStore
import app.polls.repo.PollsRepository
import app.diary.legacy.LegacyDiaryViewModel
import app.diary.legacy.LegacyAccessChatDiaryViewModel
import app.diary.tab.TabDiaryViewModel
import usecase.JointUseCase

// Each definition is registered as a factory in the root scope.
val StorageModuleInit: Module.() -> Unit = {
    // PENDING (waits on storage.StorageManager, which no built file holds): factory<StorageManager>(definition = ContextStoreFactory)
    // PENDING (waits on storage.ScheduleTaskRepository, which no built file holds): factory<ScheduleTaskRepository>(definition = ContextSyncFactory)
    factory<CacheStore>(definition = ContextCacheFactory)
    // PENDING (waits on storage.RepositoryStore, which no built file holds): factory<RepositoryStore>(definition = ContextRepositoryFactory)
    factory<PollsRepository>(definition = ContextAccountFactory)
    factory<LegacyDiaryViewModel>(definition = EmptyStateFactory)
    // PENDING (waits on StorageManager (YourAssistantViewModel), not in the build yet): factory<YourAssistantViewModel>(definition = CombinedStateFactory)
    factory<JointUseCase>(definition = JointFactory)
    // PENDING (waits on RepositoryStore (LegacyLastWeightViewModel), not in the build yet): factory<LegacyLastWeightViewModel>(definition = SingleStoreFactory)
    // PENDING (waits on WorkoutResumeViewModel, not in the build yet): factory<WorkoutResumeViewModel>(definition = DualDependencyFactory)
    // PENDING (waits on ScheduleTaskRepository (YourDiaryViewModel), not in the build yet): factory<YourDiaryViewModel>(definition = SingleDependencyFactory)
    factory<LegacyAccessChatDiaryViewModel>(definition = WrappedDependencyFactory)
    // PENDING (waits on ShopDiaryViewModel, not in the build yet): factory<ShopDiaryViewModel>(definition = QueryDependencyFactory)
    factory<TabDiaryViewModel>(definition = MultiDependencyViewModelFactory)
    // PENDING (waits on app.diary.legacy.MainDiaryViewModel, which no built file holds): viewModel<MainDiaryViewModel>(definition = SeptupleViewModelFactory)
}
