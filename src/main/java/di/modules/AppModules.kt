/*
 * Registers the Koin bindings: the preferences and both repositories as factories, so every
 * injection gets a new instance, and three view models whose constructor arguments are all
 * resolved by type from other bindings.
 */
package di.modules

import app.bravevan.viewmodel.BookingDetailViewModel
import app.bravevan.viewmodel.BraveVanListViewModel
import app.bravevan.viewmodel.BraveVanViewModel
import app.repository.TaskServiceRepository
import induction.InductionAssistantRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import preferences.InductionAssistantPreferences

val appModule = module {

    factory { InductionAssistantPreferences(get()) }

    factory { InductionAssistantRepository(get(), get(), get()) }

    factory { TaskServiceRepository(get(), get(), get()) }

    viewModel { BraveVanListViewModel(get(), get(), get()) }

    // Each get() is matched by parameter type, so the argument count must match the constructor.
    viewModel { BookingDetailViewModel(get(), get(), get(), get()) }
    viewModel { BraveVanViewModel(get(), get(), get(), get()) }
}
