/*
 * Koin definition, visible only inside this module, that builds a SettingsViewModel. It resolves
 * five dependencies from the given scope, among them a LogoutRepository, and each call of the
 * lambda creates a new view model.
 */
package injection

import app.facerecognition.FaceRecognitionRepository
import app.repository.LogoutRepository
import app.repository.SettingsRepository
import app.bascule.BasculeConfigRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.VersionPreferences
import settings.viewmodel.SettingsViewModel

internal val RoutinesViewModelFactory =
    { scope: Scope, parms: ParametersHolder ->
        SettingsViewModel(
            versionPreferences = scope.get<VersionPreferences>(),
            basculeConfigRepository = scope.get<BasculeConfigRepository>(),
            logoutRepository = scope.get<LogoutRepository>(),
            faceRecognitionRepository = scope.get<FaceRecognitionRepository>(),
            settingsRepository = scope.get<SettingsRepository>()
        )
    }
