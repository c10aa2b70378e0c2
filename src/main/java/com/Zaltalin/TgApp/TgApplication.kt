package com.Zaltalin.TgApp

import android.app.Application
import app.api.ApiModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import preferences.VersionPreferences

/** The program's start: Koin with the application context and the app's modules. */
class TgApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@TgApplication)
            modules(
                ApiModule.apiModule,
                app.di4.AppModules.appModule,
                app.di7.AppModules.module,
                di2.AppModule,
                di.module.BookingModules.module,
                shop.di.shopModule,
                app.di5.appModule,
                app.di.module,
                app.di.booking.booking,
                app.di.definitions.DiModules.appModule,
                app.di3.storageModule,
                app.di3.adsModule,
                app.di3.profileModule,
                app.di6.bookingModule
            )
        }
        // The settings hub and the push-token registration read the app's version from here.
        val version = VersionPreferences(this)
        version.sharedPreferences.edit().putString(version.key, packageManager.getPackageInfo(packageName, 0).versionName).apply()
    }
}
