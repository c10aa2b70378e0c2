/*
 * Koin definition that builds a UserInvitedCorporateViewModel2 from a SettingsRepository and an
 * AccionaRepository resolved in the given scope.
 */
package injection

import app.biometric.UserInvitedCorporateViewModel2
import app.repository.SettingsRepository
import app.repository.AccionaRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ObsaLinViewModelFactory =
    { scope: Scope, parms: ParametersHolder ->
        UserInvitedCorporateViewModel2(
            settingsRepository = scope.get<SettingsRepository>(),
            accionaRepository = scope.get<AccionaRepository>()
        )
    }
