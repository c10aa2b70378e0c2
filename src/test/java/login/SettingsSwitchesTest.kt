/*
 * Checks that the assistant switch and the biometric-consent switch in settings write to Eva's
 * record on the stub server. Eva is signed in during setup. openRow opens the row's destination
 * and then settles again so the Compose content can be queried. The empty compose rule launches no
 * activity of its own and works on the activities Robolectric builds. Both tests tap the first
 * toggleable node on their screen and then wait on the server record.
 */
package login

import android.view.View
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.settings.ui.SettingsActivity
import login.viewmodel.LoginViewModelImpl
import login.viewmodel.loginList
import navigation.Destination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.SignUpState
import stubserver.StubServer

/** The hub's assistant switch and biometric-data consent, each opened by tapping its row. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class SettingsSwitchesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
        // Eva's club has the assistant and asks for consent to biometric data.
        val login = KoinJavaComponent.get<LoginViewModelImpl>(LoginViewModelImpl::class.java)
        login.loginList("eva@example.com", "eva-pass-5")
        AppHost.settle { login.navigationEvent.value != null }
        assertEquals(Destination.HOME, login.navigationEvent.value)
    }

    @After
    fun tearDown() = AppHost.stop(server)

    private fun openRow(row: Int, destination: Int): SettingsActivity {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost_settings) as NavHostFragment
        AppHost.settle(300)
        activity.findViewById<View>(row).performClick()
        AppHost.settle { host.navController.currentDestination?.id == destination }
        assertEquals(destination, host.navController.currentDestination?.id)
        // The extra settle after navigation gives the Compose screen time to compose before a test
        // queries its nodes.
        AppHost.settle(300)
        return activity
    }

    /**
     * Re-reads Eva's record on every call, so the waits below see the server's latest value. It
     * throws if the member or either nested object is missing.
     */
    private fun memberPermission() = SignUpState.member(server, "eva@example.com")!!
        .getAsJsonObject("settings").getAsJsonObject("memberPermission")

    @Test
    fun theAssistantSwitchTurnsItOnOnTheServer() {
        assertFalse(memberPermission().get("isActiveOnBoarding").asBoolean)
        openRow(R.id.btn_settings_assistant_config, R.id.assistantConfigFragment)
        // [0] takes the first toggleable node, and the test relies on the assistant switch being
        // that node.
        compose.onAllNodes(isToggleable())[0].performClick()
        AppHost.settle { memberPermission().get("isActiveOnBoarding").asBoolean }
        assertTrue(memberPermission().get("isActiveOnBoarding").asBoolean)
        // The stored settings follow the server.
        val settings = KoinJavaComponent.get<SettingsRepository>(SettingsRepository::class.java)
        // The repository's stored user info is waited for separately rather than assumed to match
        // the server at once.
        AppHost.settle { settings.getUserInfo().isActiveOnBoarding }
        assertTrue(settings.getUserInfo().isActiveOnBoarding)
    }

    @Test
    fun biometricConsentIsSavedOnTheServer() {
        openRow(R.id.btn_settings_biometry_managment, R.id.biometricDataManagementFragment)
        // A lambda, so each call fetches the current terms object instead of one read before the
        // save.
        val terms = { SignUpState.member(server, "eva@example.com")!!.getAsJsonObject("settings").getAsJsonObject("terms") }
        assertFalse(terms().get("isAceptedBiometricLOPD").asBoolean)
        compose.onAllNodes(isToggleable())[0].performClick()
        // The test presses Save after the toggle and before it waits on the server.
        compose.onAllNodesWithText("Save")[0].performClick()
        // With ?. a missing field reads as null, so the wait condition is false instead of
        // throwing.
        AppHost.settle { terms().get("isAceptedBiometricLOPD")?.asBoolean == true }
        assertTrue(terms().get("isAceptedBiometricLOPD").asBoolean)
    }
}
