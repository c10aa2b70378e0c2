/*
 * Opens SettingsActivity after setUp has logged a member in through the view model and asserted
 * HOME, then drives the activity's nav host. One test checks the hub's rows and opens and backs
 * out of a legal text. It then signs off, checking the started MainActivity, the sign-off
 * broadcast and the emptied token. The other test opens the notice settings, toggles two Compose
 * switches and waits until the server's member record holds both flags.
 */
package login

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.repository.LoginRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.MainActivity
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
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import stubserver.SignUpState
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The settings hub (SettingsActivity, as the profile tab's settings launcher opens it): its rows,
 * a legal text, and signing off, which closes the session on the server and returns to login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class SettingsHubTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
        val login = KoinJavaComponent.get<LoginViewModelImpl>(LoginViewModelImpl::class.java)
        login.loginList("ana@example.com", "ana-pass-1")
        AppHost.settle { login.navigationEvent.value != null }
        // Asserting HOME here stops a failed login in setUp rather than letting it surface later
        // in the hub.
        assertEquals(Destination.HOME, login.navigationEvent.value)
    }

    @After
    fun tearDown() = AppHost.stop(server)

    @Test
    fun theHubShowsTheSettingsAndSignsOff() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost_settings) as NavHostFragment).navController
        // A fixed wait lets the hub fragment draw before its texts are collected.
        AppHost.settle(300)
        val shown = AppHost.texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Personal information", "Privacy policy", "Terms of use", "Sign off")))

        // A legal text opens and closes with the toolbar's back button.
        activity.findViewById<View>(R.id.btn_settings_privacy_policy).performClick()
        AppHost.settle { nav.currentDestination?.id == R.id.privacyPolicyFragment }
        // The generic long text is what the policy screen shows, so finding it means the legal
        // text is on screen.
        assertTrue(AppHost.texts(activity).contains(activity.getString(R.string.txt_large_generic)))
        // Back is sent through onBackPressedDispatcher, and the wait confirms the stack returned
        // to the hub's main fragment.
        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.settle { nav.currentDestination?.id == R.id.mainSettingsFragment }

        // Signing off: the server closes the session, the app forgets it and goes back to login.
        val token = KoinJavaComponent.get<LoginRepository>(LoginRepository::class.java).getToken()
        // The token is checked before signing off, so its being empty afterwards is a change made
        // by the sign-off.
        assertFalse(token.isEmpty())
        activity.findViewById<View>(R.id.btn_settings_sign_off).performClick()
        AppHost.settle { shadowOf(activity).peekNextStartedActivity() != null }
        // Sign-off leaves the hub by starting MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Robolectric records each broadcast sent through the application, and any one with the
        // sign-off action passes.
        assertTrue(shadowOf(activity.application).broadcastIntents.any { it.action == "com.Zaltalin.TgApp.SIGN_OFF" })
        // The repository is looked up again from Koin, and its stored token must now be empty.
        assertTrue(KoinJavaComponent.get<LoginRepository>(LoginRepository::class.java).getToken().isEmpty())
    }

    @Test
    fun theNotificationSwitchesReachTheServer() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost_settings) as NavHostFragment).navController
        AppHost.settle(300)
        activity.findViewById<View>(R.id.btn_settings_notification_notice).performClick()
        AppHost.settle { nav.currentDestination?.id == R.id.notificationNoticesSettingsFragment }
        // The second fixed wait lets the Compose switches appear before they are indexed.
        AppHost.settle(300)
        // The e-mail notices switch, then the polls switch.
        compose.onAllNodes(isToggleable())[0].performClick()
        // has() only waits for the key to reach the member record; its value is checked once both
        // switches have been written.
        AppHost.settle { SignUpState.member(server, "ana@example.com")!!.has("notificationsActive") }
        compose.onAllNodes(isToggleable())[1].performClick()
        AppHost.settle { SignUpState.member(server, "ana@example.com")!!.has("wantPolls") }
        // The record is read again after both writes, so each flag shows the value its switch sent
        // last.
        val member = SignUpState.member(server, "ana@example.com")!!
        assertTrue(member.get("notificationsActive").asBoolean)
        assertTrue(member.get("wantPolls").asBoolean)
    }
}
