/*
 * Builds the app's health-test, login and settings repositories and the Cooper and strength view
 * models by hand on top of the stub server, with the client taken from Koin. setUp starts a
 * server, logs in and keeps the token for member 101, so every call runs as that member. The
 * view-model tests run a request job inside runBlocking. They then idle the main looper before
 * reading resultEvents, so that whatever the job handed to the main thread has run.
 */
package app.healthtest

import app.customapp.CustomAppRepository
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.healthtest.viewmodel.CooperDataRequestJob
import app.healthtest.viewmodel.CooperTestViewModel
import app.healthtest.viewmodel.StrengthDataRequestJob
import app.healthtest.viewmodel.StrengthTestViewModel
import app.repository.HealthTestRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.AppHost
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.SettingsData
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.CenterPreferences
import preferences.DeviceTokenPreference
import preferences.LoginPreferences
import preferences.SettingsPreferences
import stubserver.StubServer

/**
 * Weighings and the Cooper and strength test histories as the app's repository and view models
 * load them from the stub server, logged in as the seed's first member.
 */
@RunWith(RobolectricTestRunner::class)
class HealthDataTest {

    private lateinit var server: StubServer
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
        val token = AppHost.loginToken("ana@example.com", "ana-pass-1")
        // Calls are checked against the kept id 101; the 102 in anotherMembersTestsAreRefused is
        // another member's.
        AppHost.keepToken(token, 101)
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    private fun repository() = HealthTestRepository(context, getKoin().get())
    private fun loginRepository() = LoginRepository(
        context, getKoin().get(), LoginPreferences(context), CenterPreferences(context), DeviceTokenPreference(context)
    )
    private fun settingsRepository() = SettingsRepository(context, getKoin().get(), SettingsPreferences(context), CustomAppRepository(context, getKoin().get()))

    @Test
    fun aDeletedWeighingLeavesTheHistory() = runBlocking {
        val repository = repository()
        assertEquals(listOf("w-1", "w-2", "w-3", "w-4", "w-5"), (repository.getWeightHistory() as Result.Success).value.history.map { it.id })
        // The five weighings come back in id order; deleting w-2 removes only that one and keeps
        // the others in the same order.
        assertTrue(repository.deleteWeight("w-2") is Result.Success)
        assertEquals(listOf("w-1", "w-3", "w-4", "w-5"), (repository.getWeightHistory() as Result.Success).value.history.map { it.id })
        // A weighing already gone can't be deleted again.
        assertTrue(repository.deleteWeight("w-2") is Result.Failure)
    }

    @Test
    fun anotherMembersTestsAreRefused() = runBlocking {
        assertTrue(repository().getCooperTests(102) is Result.Failure)
    }

    @Test
    fun cooperHistoryComesWithItsChart() = runBlocking {
        val settings = settingsRepository()
        // The view model and the later step share this settings repository, so setSettingsData
        // changes what the second job run formats.
        val viewModel = CooperTestViewModel(loginRepository(), settings, repository())
        // Without the center's units (no "cm") the chart is in miles.
        CooperDataRequestJob(viewModel, context).run(this)
        shadowOf(Looper.getMainLooper()).idle()
        // The same two tests as below, 2250 and 2410, converted to miles to one decimal: 2250 /
        // 1609.344 ≈ 1.40 and 2410 / 1609.344 ≈ 1.50.
        assertEquals(listOf(1.4f, 1.5f), viewModel.resultEvents.value!!.chartData.dataSets[0].chartEntryData.map { it.y })

        settings.setSettingsData(SettingsData(regionalConfiguration = RegionalConfigurationDataSettings(centimetersText = "cm", metersTextAlternative = "m")))
        CooperDataRequestJob(viewModel, context).run(this)
        shadowOf(Looper.getMainLooper()).idle()
        val state = viewModel.resultEvents.value!!
        assertEquals(2, state.data.tests.size)
        // One label per test, in the same order as the metre values.
        assertEquals(listOf("10/09", "12/11"), state.chartData.labels)
        assertEquals(listOf(2250f, 2410f), state.chartData.dataSets[0].chartEntryData.map { it.y })
        // The data set takes its label from metersTextAlternative.
        assertEquals("m", state.chartData.dataSets[0].label)
    }

    @Test
    fun strengthTestsOpenOnTheFirstMuscleGroup() = runBlocking {
        val viewModel = StrengthTestViewModel(loginRepository(), settingsRepository(), repository())
        StrengthDataRequestJob(viewModel, context).run(this)
        shadowOf(Looper.getMainLooper()).idle()
        val result = viewModel.resultEvents.value!!
        // The first muscle group in labels gives the title. The chart holds a point for each of
        // that group's tests, which is one for Chest.
        assertEquals("Chest", result.title)
        assertEquals(listOf("Chest", "Legs"), result.labels)
        assertEquals(listOf(6f), result.chartData.dataSets[0].chartEntryData.map { it.y })
    }
}
