package injection

import app.facerecognition.FaceRecognitionRepository
import app.repository.LogoutRepository
import app.repository.SettingsRepository
import bascule.BasculeConfigRepository
import gy.a_2
import jy.h_2
import preferences.VersionPreferences
import settings.viewmodel.SettingsViewModel

/**
 * Builds a SettingsViewModel from five values requested from scope by class, one of them the
 * LogoutRepository built by ManagerFactory.
 */
val RoutinesViewModelFactory =
    { scope: h_2, parms: a_2 ->
        SettingsViewModel(
            preferences = scope.a(null, VersionPreferences::class, null),
            basculeRepository = scope.a(null, BasculeConfigRepository::class, null),
            logoutRepository = scope.a(null, LogoutRepository::class, null),
            recognizeRepository = scope.a(null, FaceRecognitionRepository::class, null),
            settingsRepository = scope.a(null, SettingsRepository::class, null)
        )
    }
