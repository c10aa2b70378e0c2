package app.di

import android.content.Context
import torviren.api.SaveBase64Api
import app.photo.PhotoUploader
import app.chat2.ChatAuthRepository
import app.preferences.AppPreferences
import org.koin.dsl.module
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
import preferences.VersionPreferences
import preferences.WorkoutPreferences

/**
 * Every definition here is a factory, so each get() builds a new instance and nothing is shared
 * between callers.
 */
val module = module {

    factory { InfoMessagePreferences(prefs = get()) }

    // The other preferences AppPreferences takes, and the chat session LogoutRepository clears.
    factory { AdsPreferences(get()) }
    factory { BasculeConfigPreferences(get()) }
    factory { InductionAssistantPreferences(get()) }
    factory { FaceRecognitionPreferences(get()) }
    factory { WorkoutPreferences(get()) }
    factory { VersionPreferences(get()) }
    factory { ChatAuthRepository(get(), get()) }

    // Resolves eleven preference bindings on each request. If any one is not registered, Koin
    // throws at resolution time, not at startup.
    factory { AppPreferences(
        loginPreferences = get<LoginPreferences>(),
        selectedCenterPreferences = get<CenterPreferences>(),
        settingsPreferences = get<SettingsPreferences>(),
        infoMessagePreferences = get<InfoMessagePreferences>(),
        adsPreferences = get<AdsPreferences>(),
        deviceTokenPreference = get<DeviceTokenPreference>(),
        basculeConfigPreferences = get<BasculeConfigPreferences>(),
        tokenListPreferences = get<TokenListPreferences>(),
        braveVanPreferences = get<InductionAssistantPreferences>(),
        faceRecognitionPreferences = get<FaceRecognitionPreferences>(),
        workoutPreferences = get<WorkoutPreferences>()
    ) }

    factory { PhotoUploader(
        context = get(),
        saveBase64Api = get<SaveBase64Api>()
    ) }

}
