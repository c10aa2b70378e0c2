package app.di3

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import preferences.AdsPreferences
import app.repository.AdsRepository
import app.diary.legacy.AdsViewModel

// Each definition is registered as a factory in the root scope.
val SessionModuleInit: Module.() -> Unit = {
    factory<AdsPreferences>(definition = ContextServiceFactory)
    factory<AdsRepository>(definition = CompositeServiceFactory)
    viewModel<AdsViewModel>(definition = PrimaryViewModelFactory)
}
