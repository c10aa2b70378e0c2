/*
 * Tests the QR view model against the stub server. With no saved account, updateQr ends in the
 * error state. After a login, the QR arrives with a time to live that drops as the main looper's
 * clock is advanced. Each test starts the server and goes online in setUp and stops it in
 * tearDown. View models are built fresh from repositories whose API clients come from the Koin
 * global context.
 */
package app.qr2

import app.customapp.CustomAppRepository
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.repository.qr.GetQrWithTimeOfLifeRepository
import com.Zaltalin.TgApp.AppHost
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import preferences.CenterPreferences
import preferences.DeviceTokenPreference
import preferences.LoginPreferences
import preferences.SettingsPreferences
import stubserver.StubServer
import java.time.Duration

/** The member's access QR: the server's image with its time to live, counting down each second. */
@RunWith(RobolectricTestRunner::class)
class QrWithTimeOfLifeTest {

    private lateinit var server: StubServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Resolves T from Koin's global context by its reified type, so a type with no definition
     * there throws at the call, not at build time.
     */
    private inline fun <reified T : Any> api(): T = GlobalContext.get().get()

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    /**
     * A new view model and new repositories on each call, so nothing carries over from an earlier
     * view model in the same test.
     */
    private fun viewModel() = GetQrWithTimeOfLifeViewModel(
        SettingsRepository(context, api(), SettingsPreferences(context), CustomAppRepository(context, api())),
        GetQrWithTimeOfLifeRepository(context, api())
    )

    @Test
    fun notLoggedInShowsTheError() {
        val vm = viewModel()
        vm.updateQr()
        AppHost.settle { vm.uiState.value.showError }
        assertTrue(vm.uiState.value.showError)
    }

    @Test
    fun qrCountsDownItsTimeToLive() {
        val login = LoginRepository(context, api(), LoginPreferences(context), CenterPreferences(context), DeviceTokenPreference(context))
        // The cast to Result.Success throws ClassCastException if the login fails, which stops the
        // test here; only the first account returned is saved.
        runBlocking { login.saveAccount((login.login("ana@example.com", "ana-pass-1") as Result.Success).value.first()) }
        val vm = viewModel()
        vm.updateQr()
        AppHost.settle { vm.uiState.value.qr != null }
        // The start value is read once the QR is in, so it is measured from the moment the state
        // first held an image.
        val start = vm.uiState.value.time
        // The range tolerates a tick or two having passed between the server issuing the QR and
        // this read.
        assertTrue(start in 28L..30L)
        assertFalse(vm.uiState.value.showError)
        // Advances the main looper's clock by three seconds of fake time, which runs the
        // countdown's due ticks without real waiting.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(3_000))
        // With start at 30 this accepts 26 to 28: three ticks give 27, and one either way is
        // allowed for where the ticks fall against the clock step.
        assertTrue(vm.uiState.value.time in (start - 4)..(start - 2))
        // Stops the countdown so it cannot keep posting ticks after the test ends; the safe call
        // covers a timer that was never set.
        vm.timer?.cancel()
    }
}
