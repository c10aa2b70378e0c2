package app.di3

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import app.polls.repo.PollsRepository
import app.diary.tab.CustomPollControlViewModel
import app.diary.legacy.ProfileAccountViewModel
import viewmodel.PollsLegacyViewModel
import app.diary.tab.BasePollExperienceRewardsViewModel

// Each definition is registered as a factory in the root scope.
val ProfileModuleInit: Module.() -> Unit = {
    factory<PollsRepository>(definition = LegacyAccountFactory)
    factory<ProfileAccountViewModel>(definition = AccountViewModelFactory)
    // di/AppModule's definition, registered here while that module waits.
    viewModel { PollsLegacyViewModel(get()) }
    factory<CustomPollControlViewModel>(definition = EmptyViewModelFactory)
    // Registered under the base type, built as the concrete view model.
    viewModel<BasePollExperienceRewardsViewModel>(definition = IdleViewModelFactory)
}
