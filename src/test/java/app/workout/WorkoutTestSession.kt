/*
 * Builds by hand, in init, what the workout screens need: a Retrofit client with the auth
 * interceptor, a login for the test member, loaded settings, and the history and program
 * repositories on top of them. The steps run in this order because each later object takes an
 * earlier one. Construction blocks on the network calls and throws if the login does not succeed.
 * The list view model is then made from the settings and the two repositories.
 */
package app.workout

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.account.LoginApi
import api.account.SettingsApi
import api.workout.WorkoutApi
import api.workout.ZenvoDexApi
import app.customapp.CustomAppRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.workout.coroutines2.SelfAssignedWorkoutListViewModel
import app.workout.repository.HistoryRepository
import app.workout.repository.WorkoutProgramsV1Repository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.R
import customapp.CustomAppApi
import data.Result
import http.AuthInterceptor
import http.ResultCallAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import preferences.CenterPreferences
import preferences.DeviceTokenPreference
import preferences.LoginPreferences
import preferences.SettingsPreferences
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Ana logged in on the stub server with her settings loaded, and the workout part's repositories
 * built the way the app's ApiModule and ViewModelModules build them.
 */
class WorkoutTestSession {
    val context = ApplicationProvider.getApplicationContext<Application>()
    private val retrofit: Retrofit
    val settings: SettingsRepository
    val history: HistoryRepository
    val programs: WorkoutProgramsV1Repository

    init {
        // Puts the host online before any request is made.
        AppHost.online()
        val loginPreferences = LoginPreferences(context)
        // One Retrofit instance, pointed at the members base URL from resources, serves every API
        // below.
        retrofit = Retrofit.Builder()
            .baseUrl(context.getString(R.string.url_base_members))
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(context, loginPreferences)).build())
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        // Receives the same loginPreferences instance as the interceptor above.
        val loginRepository = LoginRepository(
            context, retrofit.create(LoginApi::class.java), loginPreferences,
            CenterPreferences(context), DeviceTokenPreference(context)
        )
        val accounts = runBlocking { loginRepository.login("ana@example.com", "ana-pass-1") }
        // The cast fails unless the login succeeded, and single fails unless exactly one account
        // came back.
        loginRepository.saveAccount((accounts as Result.Success).data.single())
        settings = SettingsRepository(
            context, retrofit.create(SettingsApi::class.java), SettingsPreferences(context),
            CustomAppRepository(context, retrofit.create(CustomAppApi::class.java))
        )
        // Settings are loaded before the repositories that take them are built.
        runBlocking { settings.loadSettings() }
        history = HistoryRepository(context, settings, retrofit.create(WorkoutApi::class.java))
        programs = WorkoutProgramsV1Repository(context, settings, retrofit.create(ZenvoDexApi::class.java))
    }

    fun selfAssignedListViewModel() = SelfAssignedWorkoutListViewModel(settings, history, programs)
}
