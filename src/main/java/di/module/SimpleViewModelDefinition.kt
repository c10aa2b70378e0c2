package di.module

import org.koin.core.definition.Definition
import torviren.viewmodels.SettingsViewModel

/**
 * Module Definition returning a object of type [SettingsViewModel]
 * whenever an instance of this object we are obtaining with get() function of an injected SettingsRepository parameter
 */
internal val SimpleViewModelDefinition: Definition<SettingsViewModel> = {
    SettingsViewModel(
        settingsRepository = get()
    )
}
