/*
 * Drives the app built as its corporate variant through its start screens in Robolectric, with a
 * local stub server standing in for the backend. The nested shadow makes the host read the
 * corporate setting, and the set-up starts the server, turns the host online and grants the
 * notification permission before any test launches MainActivity. Each test then types into Compose
 * fields by their order on screen and clicks nodes by text. For sign-up, the code is read back
 * from the server's outbox rather than typed as a constant. Outcomes are checked on the started
 * activity, the current navigation graph and the member records the server kept.
 */
package com.zalnerix.login.acciona

import android.Manifest
import android.app.Application
import android.content.res.Resources
import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.MainActivity
import com.Zaltalin.TgApp.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowResources
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import stubserver.SignUpState
import stubserver.StubServer

/**
 * The corporate app (custom app 3011): from the start, LaunchFragment opens the corporate login
 * (AccionaLoginFragment's graph); its members log in, and a corporate e-mail signs up with the
 * code the server mails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class, CorporateLoginTest.CorporateBuild::class], qualifiers = "w411dp-h1600dp")
class CorporateLoginTest {

    /** The corporate app is the build whose R.string.idTgCustom is "3011": the host reads that setting so. */
    @Implements(Resources::class)
    class CorporateBuild : ShadowResources() {
        /**
         * The Resources instance this shadow is attached to, needed to reach its real getText for
         * every other id.
         */
        @field:RealObject private lateinit var resources: Resources

        /**
         * Only one string id is answered here; every other lookup goes through Direct, which calls
         * the real method and so does not re-enter this shadow.
         */
        @Implementation
        fun getText(id: Int): CharSequence =
            if (id == R.string.idTgCustom) "3011" else reflector(Direct::class.java, resources).getText(id)

        /**
         * Reflector interface whose Direct-marked method calls the unshadowed Resources.getText.
         */
        @ForType(Resources::class)
        interface Direct {
            @org.robolectric.util.reflector.Direct
            fun getText(id: Int): CharSequence
        }
    }

    /**
     * Empty rule because each test launches MainActivity itself through ActivityScenario; the rule
     * only finds and drives its Compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun startCorporateApp() {
        // Each test gets a fresh server, stopped in stop, so mail and members do not carry over
        // between tests.
        server = AppHost.startServer()
        AppHost.online()
        val application = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun stop() {
        AppHost.stop(server)
    }

    private fun waitForText(text: String) = AppHost.waitForText(compose, text)

    /**
     * When several nodes share the text, the last in tree order is clicked.
     */
    private fun click(text: String) = compose.onAllNodesWithText(text).onLast().performClick()

    /**
     * Fields are picked by their position among editable nodes, so index 0 is the first text field
     * on the current screen; a field added above shifts every later index.
     */
    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index]

    /**
     * Gives the id of the graph that holds the current destination, not the fragment's own id, or
     * null when there is no destination or parent.
     */
    private fun destination(scenario: ActivityScenario<MainActivity>): Int? {
        var id: Int? = null
        // onActivity runs the block on the main thread before returning, so id is set by the time
        // it is read.
        scenario.onActivity {
            val host = it.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            id = host.navController.currentDestination?.parent?.id
        }
        return id
    }

    /** Opens the corporate sign-up's check-email screen from the welcome. */
    private fun openSignUp() {
        waitForText("Already have an account?")
        click("Sign up")
        click("I am the athlete")
        waitForText("Enter your corporate email to continue.")
    }

    /** The code the server mailed to [email] (its outbox). */
    private fun mailed(email: String): String =
        SignUpState.mail(server, email).last().get("signUpCode").asString

    @Test
    fun aMemberLogsInFromTheStart() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        waitForText("Already have an account?")
        click("Log in")
        waitForText("Enter your email and password.")
        field(0).performTextInput("eva@example.com")
        field(1).performTextInput("eva-pass-5")
        click("Open")
        var started: String? = null
        AppHost.settle {
            // nextStartedActivity takes the intent off the queue, so the elvis keeps the first
            // class name seen and later polls cannot overwrite it with null.
            scenario.onActivity { started = started ?: shadowOf(it).nextStartedActivity?.component?.className }
            started != null
        }
        assertEquals("com.zalnerix.home.HomeActivity", started)
    }

    @Test
    fun aCorporateEmailSignsUpWithTheMailedCode() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        openSignUp()
        field(0).performTextInput("new.hire@corp.example.com")
        click("Confirm")
        waitForText("Check your email inbox")
        field(0).performTextInput(mailed("new.hire@corp.example.com"))
        click("Confirm")

        waitForText("Personal information")
        field(0).performTextInput("Nora")
        field(1).performTextInput("Lago")
        // The date field is the clickable node under the "*Date of birth" label; clicking it opens
        // a platform DatePickerDialog.
        compose.onNode(hasClickAction() and hasAnyAncestor(hasText("*Date of birth"))).performClick()
        // Lets the click finish so the dialog exists before it is fetched as the latest one.
        compose.waitForIdle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // The picker's month is zero-based: index 4 reaches the server as month 05, as the
            // last assertion checks.
            updateDate(1990, 4, 20)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Indexes 2 to 5 are phone, e-mail, password and its repeat, in on-screen order.
        field(2).performTextInput("600123456")
        field(3).performTextInput("nora@example.com")
        field(4).performTextInput("nora-pass-7")
        field(5).performTextInput("nora-pass-7")
        click("Send")

        // The new member is logged in; the terms wait for them.
        AppHost.settle { destination(scenario) == R.id.terms_conditions_graph }
        // The wait only polls; this assertion is what fails the test when the terms graph never
        // became current.
        assertEquals(R.id.terms_conditions_graph, destination(scenario))
        val member = SignUpState.member(server, "nora@example.com")
        assertNotNull(member)
        // The member's login e-mail differs from the corporate one, which the server keeps as a
        // separate field.
        assertEquals("new.hire@corp.example.com", member!!.get("corporateEmail").asString)
        assertEquals("1990-05-20", member.getAsJsonObject("registerData").get("birthDate").asString)
    }

    @Test
    fun anUnknownEmailOrAWrongCodeGoesNoFurther() {
        ActivityScenario.launch(MainActivity::class.java)
        openSignUp()
        field(0).performTextInput("someone@example.com")
        click("Confirm")
        // No code is mailed to an e-mail of no company the club serves: the screen stays.
        compose.waitUntil(10_000) {
            // Each poll advances the main looper by one frame, so the toast posted there can
            // appear.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            ShadowToast.getLatestToast() != null
        }
        assertEquals("Something went wrong. Try again.", ShadowToast.getTextOfLatestToast())
        // The outbox for the rejected address stays empty, so no code was ever sent.
        assertTrue(SignUpState.mail(server, "someone@example.com").isEmpty())

        // Replacement, not input, so the new address is not appended to the rejected one.
        field(0).performTextReplacement("eva.two@corp.example.com")
        click("Confirm")
        waitForText("Check your email inbox")
        val code = mailed("eva.two@corp.example.com")
        // The entered code always differs from the mailed one: if the server happened to mail
        // 111111, 222222 is typed instead.
        field(0).performTextInput(if (code == "111111") "222222" else "111111")
        click("Confirm")
        waitForText("Verification failed")
    }
}
