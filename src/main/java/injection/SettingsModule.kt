package injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Registers the definitions of this package: LogoutRepository, which SettingsViewModel takes, and
 * the settings and corporate view models.
 */
val settingsModule = module {
    factory(definition = ManagerFactory)
    viewModel(definition = RoutinesViewModelFactory)
    viewModel(definition = ObsaLinViewModelFactory)
    viewModel(definition = TemplateViewModelFactory)
}
