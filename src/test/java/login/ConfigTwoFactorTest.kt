/*
 * Drives two-factor set-up inside the login graph, and a login routed there, under Robolectric
 * against a stub server. The first test logs in and opens config_2fa_graph through AppHost. It
 * checks the layout bounds of the chosen option and of Next, reads the secret, gets a wrong code
 * refused and the right one accepted, and expects HomeActivity; a second login then yields a
 * pending account flagged for 2FA. The second test fills in MainActivity's login form and waits
 * for the nav controller to reach the verify fragment.
 */
package login

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.MainActivity
import com.Zaltalin.TgApp.DisplayContextShadow
import org.robolectric.annotation.Config
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.fragment.NavHostFragment
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.R
import login.viewmodel.LoginViewModelImpl
import login.viewmodel.loginList
import navigation.Destination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.Training

/**
 * Setting up two-factor authentication during onboarding (config_2fa_graph of nav_graph_login):
 * choose the authenticator app, read the secret it is to hold, enter the code it shows; a wrong
 * code is refused, the right one turns 2FA on and the member enters the app; the next login asks
 * for the code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class ConfigTwoFactorTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
    }

    @After
    fun tearDown() = AppHost.stop(server)

    private fun open(): AppCompatActivity {
        // The activity returned is the one hosting the fragment that openLoginGraph gives back.
        val host = AppHost.openLoginGraph(R.id.config_2fa_graph, 300)
        val activity = host.requireActivity() as AppCompatActivity
        return activity
    }

    private fun next() = compose.onNode(hasText("Next") and hasClickAction()).performClick()

    private fun shown(text: String) =
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theAuthenticatorsCodeTurnsTwoFactorOn() {
        val login = KoinJavaComponent.get<LoginViewModelImpl>(LoginViewModelImpl::class.java)
        login.loginList("ana@example.com", "ana-pass-1")
        AppHost.settle { login.navigationEvent.value != null }
        assertEquals(Destination.HOME, login.navigationEvent.value)
        val activity = open()
        compose.onNode(hasClickAction() and hasText("even without a connection", substring = true)).performClick()
        // The picked option's text keeps its width beside the check.
        val text = compose.onNode(hasText("even without a connection", substring = true), useUnmergedTree = true).fetchSemanticsNode().boundsInRoot
        // Width greater than height means the text was not squeezed into a narrow column; the
        // bounds become the failure message.
        assertTrue(text.toString(), text.width > text.height)
        // Next spans the bar at the foot.
        assertTrue(compose.onNode(hasText("Next") and hasClickAction()).fetchSemanticsNode().boundsInRoot.width > activity.window.decorView.width / 2)
        next()

        // The secret the authenticator app is to hold, shown beside the QR code.
        val secretPattern = Regex("[A-Z2-7]{16,}")
        compose.waitUntil(10_000) {
            AppHost.settle(50)
            // The root check keeps texts() from running before any Compose hierarchy exists.
            compose.onAllNodes(isRoot()).fetchSemanticsNodes().isNotEmpty() &&
                texts().any { secretPattern.matches(it) }
        }
        val secret = texts().first { secretPattern.matches(it) }
        next()

        compose.waitUntil(5_000) { shown("Enter the code") }
        // takeIf yields 000000 unless that equals the current code, then 111111, so the typed code
        // differs from the one valid at that moment.
        compose.onNode(hasSetTextAction()).performTextInput("000000".takeIf { it != code(secret) } ?: "111111")
        next()
        compose.waitUntil(10_000) { AppHost.settle(50); shown("Try again") }
        compose.onNode(hasText("Try again") and hasClickAction()).performClick()

        // code(secret) is computed again here, so it matches the step current at the moment of
        // entry.
        compose.onNode(hasSetTextAction()).performTextReplacement(code(secret))
        next()
        compose.waitUntil(10_000) { AppHost.settle(50); shown("Two-step verification is on") }
        compose.onNode(hasText("Accept") and hasClickAction()).performClick()
        // peek leaves the intent in place, so nextStartedActivity can still read it on the next
        // line.
        AppHost.settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.zalnerix.home.HomeActivity", shadowOf(activity).nextStartedActivity.component?.className)
        val settings = KoinJavaComponent.get<SettingsRepository>(SettingsRepository::class.java)
        assertTrue(settings.getUserInfo().isEnabledTOTP2FA)
        // The next login asks for the authenticator's code.
        login.loginList("ana@example.com", "ana-pass-1")
        // The second login sets pendingAccount, which must carry isEnabled2FA.
        AppHost.settle { login.pendingAccount.value != null }
        assertTrue(login.pendingAccount.value!!.isEnabled2FA)
    }

    @Test
    fun aCenterRequiringTwoFactorLeadsThereFromTheStart() {
        // dora's center requires two-factor authentication, which she has not set up.
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Granted before MainActivity is built.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        AppHost.settle { nav.currentDestination?.id == R.id.signUpLoginFragment }
        activity.findViewById<EditText>(R.id.et_login_username).setText("dora@example.com")
        activity.findViewById<EditText>(R.id.et_login_password).setText("dora-pass-4")
        val found = arrayListOf<View>()
        activity.window.decorView.findViewsWithText(found, activity.getString(R.string.btn_txt_login), View.FIND_VIEWS_WITH_TEXT)
        // Several views may show the login text; only the CustomButton is clicked.
        found.first { it is com.zalnerix.common.customutils.CustomButton }.performClick()
        // Routing is checked on the nav controller's destination, then the screen's question text
        // confirms it rendered.
        AppHost.settle { nav.currentDestination?.id == R.id.configVerifyAccess2faFragment }
        assertEquals(R.id.configVerifyAccess2faFragment, nav.currentDestination?.id)
        compose.waitUntil(5_000) { shown("How do you want to get your codes?") }
    }

    /**
     * The counter is the current millis divided by 30,000; 59,999 ms gives step 1 and 60,000 gives
     * step 2.
     */
    private fun code(secret: String) = Training.totp(secret, System.currentTimeMillis() / 30_000)

    /**
     * Collects every Text semantics value by a depth-first walk from each root, parent before
     * children.
     */
    private fun texts(): List<String> =
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
            fun walk(n: androidx.compose.ui.semantics.SemanticsNode): List<String> =
                n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + n.children.flatMap(::walk)
            walk(root)
        }
}
