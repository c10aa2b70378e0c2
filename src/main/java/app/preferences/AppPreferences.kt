/*
 * Gathers eleven preference objects into one holder that can be passed wherever several of them
 * are needed: login, selected center, settings, info messages, ads, device token, bascule config,
 * token list, induction assistant, face recognition and workout.
 */
package app.preferences

import preferences.AdsPreferences
import preferences.BasculeConfigPreferences
import preferences.CenterPreferences
import preferences.DeviceTokenPreference
import preferences.FaceRecognitionPreferences
import preferences.InductionAssistantPreferences
import preferences.InfoMessagePreferences
import preferences.LoginPreferences
import preferences.SettingsPreferences
import preferences.TokenListPreferences
import preferences.WorkoutPreferences

/**
 * All properties are read-only and fixed at construction; the holder adds no behaviour of its own.
 */
class AppPreferences (
    val loginPreferences: LoginPreferences,
    val selectedCenterPreferences: CenterPreferences,
    val settingsPreferences: SettingsPreferences,
    val infoMessagePreferences: InfoMessagePreferences,
    val adsPreferences: AdsPreferences,
    val deviceTokenPreference: DeviceTokenPreference,
    val basculeConfigPreferences: BasculeConfigPreferences,
    val tokenListPreferences: TokenListPreferences,
    val braveVanPreferences: InductionAssistantPreferences,
    val faceRecognitionPreferences: FaceRecognitionPreferences,
    val workoutPreferences: WorkoutPreferences,
)
