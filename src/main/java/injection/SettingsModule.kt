package injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Registers the settings and corporate view models of this package (LogoutRepository, which
 * SettingsViewModel takes, is built by ManagerFactory in app.di's module, which the app loads).
 */
val settingsModule = module {
    viewModel(definition = RoutinesViewModelFactory)
    viewModel(definition = ObsaLinViewModelFactory)
    viewModel(definition = TemplateViewModelFactory)
}
