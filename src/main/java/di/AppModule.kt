/*
 * Declares the Koin bindings for the app's view models and repositories. Each get() is resolved by
 * type from the registered definitions when the instance is created, so every constructor
 * parameter type needs a binding in one of the started Koin modules.
 */
package di

import healthtest.HealthTestViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodel.ChatSettingsViewModel
import app.healthtest.viewmodel.CooperTestViewModel
import viewmodel.ImageRequestViewModel
import viewmodel.InductionAssistantViewModel
import app.healthtest.viewmodel.MicrofitViewModel
import app.healthtest.viewmodel.NutritionalAnalysisViewModel
import viewmodel.PollsLegacyViewModel
import viewmodel.ResultDialogViewModel
import viewmodel.SelectSeriesViewModel
import viewmodel.SeriesActionViewModel
import app.healthtest.viewmodel.StrengthTestViewModel
import viewmodel.SuperSerieViewModel
import viewmodel.WorkoutReceiverViewModel
import viewmodel.WorkoutStateViewModel
import app.chat2.ChatRepository
import app.icebreaker.IcebreakerRepository
import app.repository.ConversationActiveRepository
import app.repository.HealthTestRepository
import chat.viewmodel.MyChatViewModel
import preferences.ChatPreferences

/**
 * viewModel entries follow the requesting screen's view model lifecycle. factory entries are
 * rebuilt on every lookup, and single entries are created once and shared.
 */
val appModule = module {
    viewModel { HealthTestViewModel(get()) }
    viewModel { MicrofitViewModel(get(), get()) }
    viewModel { StrengthTestViewModel(get(), get(), get()) }
    viewModel { CooperTestViewModel(get(), get(), get()) }
    // Takes no dependencies.
    viewModel { NutritionalAnalysisViewModel() }
    viewModel { PollsLegacyViewModel(get()) }
    viewModel { WorkoutStateViewModel(get()) }
    viewModel { WorkoutReceiverViewModel(get()) }
    viewModel { ResultDialogViewModel(get()) }
    viewModel { ImageRequestViewModel(get()) }
    viewModel { SelectSeriesViewModel(get()) }
    viewModel { SuperSerieViewModel(get()) }
    viewModel { InductionAssistantViewModel(get()) }
    viewModel { SeriesActionViewModel(get(), get()) }
    viewModel {
        // androidContext() yields the Android context registered when Koin was started, and
        // resolution throws if Koin was started without one.
        ChatSettingsViewModel(
            androidContext(),
            get(),
        )
    }
    // Chat tab: the chat server's repositories and the list's view model.
    factory { ChatPreferences(androidContext()) }
    factory { ChatRepository(androidContext(), get(), get()) }
    // This is the only single here, so every consumer shares one ConversationActiveRepository. The
    // ChatRepository and IcebreakerRepository factories hand out a new instance each time.
    single { ConversationActiveRepository(androidContext(), get()) }
    factory { IcebreakerRepository(androidContext(), get()) }
    // Its six constructor parameters are each resolved by type.
    viewModel { MyChatViewModel(get(), get(), get(), get(), get(), get()) }
    // Weighings and health tests, for the Cooper and strength view models above.
    factory { HealthTestRepository(androidContext(), get()) }
}
