/*
 * Exercises the sign-in tab of the login graph under Robolectric, with a Compose rule for the
 * parts drawn in Compose. Each test gets a fresh stub server and online state, and opens the graph
 * at the login screen through AppHost.openLoginGraph. It then fills the fields and clicks the
 * button through logIn, and waits on AppHost.settle or AppHost.waitForText for the outcome. The
 * outcomes covered are a server error message, a started home activity, the account selector with
 * the chosen center stored, and the two-factor code step leading on to the terms graph.
 */
package login

import android.view.View
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.R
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
import stubserver.Training
import java.time.Instant

/**
 * The login screen the start graph leads to (signUpLoginFragment of nav_graph_login): the sign-in
 * tab logs in with e-mail and password and shows the server's message on a wrong password.
 */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {

    /**
     * An empty compose rule launches no activity of its own; it only attaches to Compose content
     * the test opens, which the two-factor test needs for its code screen.
     */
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

    /** The start graph, entered at the destination action_launchFragment_to_login leads to. */
    private fun openLoginScreen(): AppCompatActivity {
        // The returned host fragment supplies the activity used for view lookups here, and the nav
        // controller where a test reads destinations.
        val host = AppHost.openLoginGraph(R.id.signUpLoginFragment, 500)
        val activity = host.requireActivity() as AppCompatActivity
        return activity
    }

    private fun logIn(activity: AppCompatActivity, email: String, password: String) {
        // setText fires the fields' text watchers just as typing does, so the form sees both
        // values before the click.
        activity.findViewById<EditText>(R.id.et_login_username).setText(email)
        activity.findViewById<EditText>(R.id.et_login_password).setText(password)
        val found = arrayListOf<View>()
        activity.window.decorView.findViewsWithText(found, activity.getString(R.string.btn_txt_login), View.FIND_VIEWS_WITH_TEXT)
        // Filtering on CustomButton skips other views whose text matches the login label; first
        // throws if no such button is found.
        found.first { it is com.zalnerix.common.customutils.CustomButton }.performClick()
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val activity = openLoginScreen()
        // Both tab labels must be present, and the collected texts are also the failure message.
        assertTrue(AppHost.texts(activity).toString(), AppHost.texts(activity).containsAll(listOf("Log in", "Sign up")))
        // The Log in button centres its label.
        assertEquals(android.view.Gravity.CENTER, AppHost.views(activity.window.decorView).filterIsInstance<com.zalnerix.common.customutils.CustomButton>().first().gravity)
        logIn(activity, "ana@example.com", "wrong")
        // The message is the server's own wording, so seeing it shows that the refusal came back
        // from the stub server and was drawn.
        AppHost.settle { "The e-mail or the password is not right." in AppHost.texts(activity) }
        assertTrue(AppHost.texts(activity).toString(), AppHost.texts(activity).contains("The e-mail or the password is not right."))
    }

    @Test
    fun rightPasswordEntersHome() {
        val activity = openLoginScreen()
        logIn(activity, "ana@example.com", "ana-pass-1")
        // Waits until an activity start has been recorded; peeking leaves the intent in place for
        // the assertion to take.
        AppHost.settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.zalnerix.home.HomeActivity", shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun severalAccountsArePickedInTheSelector() {
        val activity = openLoginScreen()
        logIn(activity, "ben@example.com", "ben-pass-2")
        // Waits on the last account's center name, which appears only once the selector list is
        // bound.
        AppHost.settle { "Centro Sur" in AppHost.texts(activity) }
        val texts = AppHost.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Choose the account to enter with", "Ben Ortega", "Centro Norte", "Centro Sur")))

        val list = activity.findViewById<RecyclerView>(R.id.rv_account_selector)
        // Position 2 is the row whose choice the last assertion expects to store center 12.
        // findViewHolderForAdapterPosition returns null if that row is not laid out, and the !!
        // turns that into a failure.
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.item_login_click_account_selector).performClick()
        AppHost.settle(500)
        val found = arrayListOf<View>()
        activity.window.decorView.findViewsWithText(found, activity.getString(R.string.btn_txt_login), View.FIND_VIEWS_WITH_TEXT)
        // isShown keeps a login-labelled button that is not visible from being picked, so the
        // click goes to the one on screen now.
        val enter = found.first { it.isShown && it is com.zalnerix.common.customutils.CustomButton }
        assertTrue(enter.isEnabled)
        enter.performClick()
        AppHost.settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.zalnerix.home.HomeActivity", shadowOf(activity).nextStartedActivity.component?.className)
        // The repository keeps the chosen center id as a String, and it must be the one from the
        // row clicked above.
        assertEquals("12", KoinJavaComponent.get<app.repository.CentersRepository>(app.repository.CentersRepository::class.java).getCenterId())
    }

    @Test
    fun aTwoFactorAccountEntersWithItsAuthenticatorsCode() {
        val host = AppHost.openLoginGraph(R.id.signUpLoginFragment, 500)
        logIn(host.requireActivity() as AppCompatActivity, "carla@example.com", "carla-pass-3")
        // Waiting for the Confirm label ensures the Compose code screen exists before its nodes
        // are queried.
        AppHost.waitForText(compose, "Confirm")
        // A wrong code is refused by the server: the invalid-code dialog.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("000000")
        compose.onNodeWithText("Confirm").performClick()
        AppHost.waitForText(compose, "The code is not valid")
        // Dismissing the dialog returns to code entry with the field still there.
        compose.onNodeWithText("Try again").performClick()
        // The code carla's authenticator app shows now: her account enters (her terms are pending).
        val code = Training.totp("JBSWY3DPEHPK3PXPJBSWY3DP", Instant.now().epochSecond / 30)
        // Replacement overwrites the rejected code rather than appending to it.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(code)
        compose.onNodeWithText("Confirm").performClick()
        // The parent graph is checked rather than a single destination, so landing anywhere inside
        // the terms graph counts.
        AppHost.settle { host.navController.currentDestination?.parent?.id == R.id.terms_conditions_graph }
        assertEquals(R.id.terms_conditions_graph, host.navController.currentDestination?.parent?.id)
    }
}
