package di.module

import com.zalnerix.common.entities.api.login.Account
import org.koin.core.definition.Definition
import torviren.viewmodels.ValidateAccess2FAViewModel

/**
 * Module Definition returning a object of type [ValidateAccess2FAViewModel]
 * First takes the passed [Account] parameter, followed by a SettingsRepository object
 * and the last one being a BookingRepository object, both obtained with get() function
 */
fun ArgsViewModelDefinition(): Definition<ValidateAccess2FAViewModel> = { (account: Account) ->
    ValidateAccess2FAViewModel(
        temporalAccount = account,
        settingsRepository = get(),
        torviRenRepository = get()
    )
}
