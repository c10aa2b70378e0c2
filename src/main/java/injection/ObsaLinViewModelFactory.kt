package injection

import app.biometric.UserInvitedCorporateViewModel2
import app.repository.SettingsRepository
import corporate.CorporateRepository
import gy.a_2
import jy.h_2

/**
 * Builds UserInvitedCorporateViewModel2 from the settings and corporate repositories requested
 * from scope.
 */
val ObsaLinViewModelFactory =
    { scope: h_2, parms: a_2 ->
        UserInvitedCorporateViewModel2(
            settingsRepository = scope.a(null, SettingsRepository::class, null),
            corporateRepository = scope.a(null, CorporateRepository::class, null)
        )
    }
