package di.module

import org.koin.core.definition.Definition
import torviren.viewmodels.AuthCodeFormViewModel

/**
 * Module Definition returning a object of type [AuthCodeFormViewModel]
 * whenever an instance of this object we are obtaining with get() function of two injected parameters
 * The first obtains a SettingsRepository object and the other a BookingRepository object
 */
internal val ViewModelDefinition: Definition<AuthCodeFormViewModel> = {
    AuthCodeFormViewModel(
        settingsRepository = get(),
        torviRenRepository = get()
    )
}
