/*
 * Drives the terms screen through Compose on Robolectric against the stub server. Before each
 * test, setUp logs a member in through the LoginViewModelImpl from Koin and checks that the login
 * asks for Destination.TERMS_CONDITION. The test then opens the login navigation graph at the
 * terms destination, ticks the consent and saves. Finally it checks that the home activity is
 * started, that the hosting activity finishes and that SettingsRepository reports the
 * data-protection consent.
 */
package login

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The legal terms after login (terms_conditions_graph of nav_graph_login): carla has not
 * accepted the data-protection terms; saving is held until she does, then she enters the app.
 */
@RunWith(RobolectricTestRunner::class)
class TermsScreenTest {

    /**
     * An empty rule: it finds the Compose content of whatever activity AppHost opens, instead of
     * launching an activity of its own.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
        val login = KoinJavaComponent.get<LoginViewModelImpl>(LoginViewModelImpl::class.java)
        // Her account has 2FA: the code dialog (AccountFragment) would hand it back validated.
        login.pendingAccount.observeForever { login.selectAccount(it) }
        login.loginList("carla@example.com", "carla-pass-3")
        // The predicate given to settle watches the navigation event, and the assertion right
        // after fails the setup if the login led anywhere but the terms.
        AppHost.settle { login.navigationEvent.value != null }
        assertEquals(Destination.TERMS_CONDITION, login.navigationEvent.value)
    }

    @After
    fun tearDown() = AppHost.stop(server)

    private fun openTerms(): AppCompatActivity {
        val host = AppHost.openLoginGraph(R.id.terms_conditions_graph, 500)
        // The cast is needed because the test uses the activity's Robolectric shadow and its
        // isFinishing flag.
        val activity = host.requireActivity() as AppCompatActivity
        return activity
    }

    @Test
    fun acceptingTheTermsEntersTheApp() {
        val activity = openTerms()
        compose.onNodeWithText("I accept the processing of my personal data").assertExists()
        // Saving waits for the data-protection consent.
        compose.onNodeWithText("Save").assertIsNotEnabled()
        // The first toggleable node is taken as the data-protection consent, so if more toggles
        // are on screen, their order decides which one this ticks.
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.onNodeWithText("Save").assertIsEnabled().performClick()
        // Saving starts the next activity asynchronously, so the test waits for the shadow to
        // record a started intent; nextStartedActivity then consumes that intent.
        AppHost.settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.zalnerix.home.HomeActivity", shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
        val settings = KoinJavaComponent.get<app.repository.SettingsRepository>(app.repository.SettingsRepository::class.java)
        // The acceptance must reach the stored settings as well, not only the screen.
        assertTrue(settings.getLegalInfo().terms.isAcceptedLOPD)
    }
}
