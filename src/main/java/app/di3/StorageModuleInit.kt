package app.di3

import org.koin.core.module.Module
import storage.CacheStore
import app.polls.repo.PollsRepository
import app.diary.legacy.LegacyDiaryViewModel
import app.diary.legacy.LegacyAccessChatDiaryViewModel
import app.diary.tab.TabDiaryViewModel
import usecase.JointUseCase
import storage.StorageManager
import storage.ScheduleTaskRepository
import app.diary.legacy.YourAssistantViewModel
import app.diary.legacy.LegacyLastWeightViewModel
import app.diary.legacy.WorkoutResumeViewModel
import app.diary.legacy.YourDiaryViewModel
import app.diary.legacy.ShopDiaryViewModel
import app.diary.legacy.MainDiaryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel

// Each definition is registered as a factory in the root scope.
val StorageModuleInit: Module.() -> Unit = {
    factory<StorageManager>(definition = ContextStoreFactory)
    factory<ScheduleTaskRepository>(definition = ContextSyncFactory)
    factory<CacheStore>(definition = ContextCacheFactory)
    // PENDING (the factory builds another version's storage.RepositoryStore on data.RepositoryDataSource and preferences.StoragePreferences, which no file holds; the app's app.weight.RepositoryStore is registered in di2.AppModule): factory<RepositoryStore>(definition = ContextRepositoryFactory)
    factory<PollsRepository>(definition = ContextAccountFactory)
    factory<LegacyDiaryViewModel>(definition = EmptyStateFactory)
    factory<YourAssistantViewModel>(definition = CombinedStateFactory)
    factory<JointUseCase>(definition = JointFactory)
    factory<LegacyLastWeightViewModel>(definition = SingleStoreFactory)
    factory<WorkoutResumeViewModel>(definition = DualDependencyFactory)
    factory<YourDiaryViewModel>(definition = SingleDependencyFactory)
    factory<LegacyAccessChatDiaryViewModel>(definition = WrappedDependencyFactory)
    factory<ShopDiaryViewModel>(definition = QueryDependencyFactory)
    factory<TabDiaryViewModel>(definition = MultiDependencyViewModelFactory)
    viewModel<MainDiaryViewModel>(definition = SeptupleViewModelFactory)
}
