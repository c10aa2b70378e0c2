package injection

import app.biometric.ChangeBiometricDataManagementViewModel
import app.repository.AcceptLopdRepository
import app.repository.SettingsRepository
import gy.a_2
import jy.h_2

/**
 * Arguments are positional, so settings must stay first and AcceptLopdRepository second.
 */
val TemplateViewModelFactory =
    { scope: h_2, parms: a_2 ->
        ChangeBiometricDataManagementViewModel(
            scope.a(null, SettingsRepository::class, null),
            scope.a(null, AcceptLopdRepository::class, null)
        )
    }
