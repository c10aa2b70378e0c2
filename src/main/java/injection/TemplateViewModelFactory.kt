/*
 * Koin definition that builds a ChangeBiometricDataManagementViewModel. It passes the two
 * repositories by position, so their order must match the constructor's parameters.
 */
package injection

import app.biometric.ChangeBiometricDataManagementViewModel
import app.repository.AcceptLopdRepository
import app.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val TemplateViewModelFactory =
    { scope: Scope, parms: ParametersHolder ->
        ChangeBiometricDataManagementViewModel(
            scope.get<SettingsRepository>(),
            scope.get<AcceptLopdRepository>()
        )
    }
