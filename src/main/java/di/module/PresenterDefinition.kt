package di.module

import org.koin.core.definition.Definition
import torviren.viewmodels.AuthInstructionsViewModel

/**
 * Module Definition returning a object of type [AuthInstructionsViewModel]
 * whenever an instance of this object we are obtaining with get() function of an injected BookingRepository parameter
 */
internal val PresenterDefinition: Definition<AuthInstructionsViewModel> = {
    AuthInstructionsViewModel(
        torviRenRepository = get()
    )
}
