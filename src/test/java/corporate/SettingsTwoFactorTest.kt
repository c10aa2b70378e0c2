/*
 * Runs the two-factor set-up launched from the settings screen under Robolectric against a stub
 * server. setUp logs a member in, and openFromSettings clicks the settings row and builds the
 * activity from the intent it recorded. The happy path reads the secret out of the semantics tree
 * with texts(), computes codes with Training.totp, and checks the server's member record and the
 * repository afterwards. The other test only presses back and reads the result code.
 */
package corporate

import android.app.Activity
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.authentication2fa.ui.activities.ConfigAuthentication2faActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.SignUpState
import stubserver.StubServer
import stubserver.Training

/**
 * Two-factor set-up from the settings hub: its row opens ConfigAuthentication2faActivity, where
 * the member reads the secret, a wrong code is refused, the authenticator's code turns it on and
 * the activity closes with RESULT_OK; backing out of the first step closes it with RESULT_CANCELED.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class SettingsTwoFactorTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
        val login = KoinJavaComponent.get<LoginViewModelImpl>(LoginViewModelImpl::class.java)
        login.loginList("ana@example.com", "ana-pass-1")
        // Setup fails unless the login settles on Destination.HOME.
        AppHost.settle { login.navigationEvent.value != null }
        assertEquals(Destination.HOME, login.navigationEvent.value)
    }

    @After
    fun tearDown() = AppHost.stop(server)

    /** The settings row, then the activity it starts, as Android would start it. */
    private fun openFromSettings(): ConfigAuthentication2faActivity {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        AppHost.settle(300)
        // The click only records an activity start; nextStartedActivity pops that intent.
        settings.findViewById<View>(R.id.btn_torviren).performClick()
        val started = shadowOf(settings).nextStartedActivity
        assertEquals(ConfigAuthentication2faActivity::class.java.name, started.component?.className)
        // Built from the recorded intent, as the system would start it, so extras set by the
        // settings screen arrive.
        return Robolectric.buildActivity(ConfigAuthentication2faActivity::class.java, started).setup().get()
    }

    /**
     * Matches on visible text and click action together, so plain labels reading Next are skipped.
     */
    private fun next() = compose.onNode(hasText("Next") and hasClickAction()).performClick()

    /**
     * Returns false instead of failing when nothing matches, which suits waitUntil conditions.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theSettingsRowSetsUpTwoFactor() {
        val activity = openFromSettings()
        AppHost.waitForText(compose, "even without a connection")
        // substring = true matches the option whose longer text holds the phrase.
        compose.onNode(hasClickAction() and hasText("even without a connection", substring = true)).performClick()
        next()

        // The secret is a run of at least sixteen characters from the Base32 alphabet: capital
        // letters and the digits 2 to 7.
        val secretPattern = Regex("[A-Z2-7]{16,}")
        // Each poll settles 50 ms and rescans every text in the tree, since the secret may arrive
        // asynchronously.
        compose.waitUntil(10_000) { AppHost.settle(50); texts().any { secretPattern.matches(it) } }
        val secret = texts().first { secretPattern.matches(it) }
        next()

        compose.waitUntil(5_000) { shown("Enter the code") }
        // The TOTP counter is the number of whole 30-second steps since the epoch; at 90,000 ms it
        // is 3.
        val right = Training.totp(secret, System.currentTimeMillis() / 30_000)
        // Types a code that differs from the current one: 000000, unless that is the right code,
        // in which case 111111.
        compose.onNode(hasSetTextAction()).performTextInput(if (right == "000000") "111111" else "000000")
        next()
        compose.waitUntil(10_000) { AppHost.settle(50); shown("Try again") }
        compose.onNode(hasText("Try again") and hasClickAction()).performClick()
        // The refused code must leave the activity open for a retry.
        assertFalse(activity.isFinishing)

        // Recomputed instead of reusing right, since the code changes once the 30-second step
        // rolls over.
        compose.onNode(hasSetTextAction()).performTextReplacement(Training.totp(secret, System.currentTimeMillis() / 30_000))
        next()
        compose.waitUntil(10_000) { AppHost.settle(50); shown("Two-step verification is on") }
        compose.onNode(hasText("Accept") and hasClickAction()).performClick()
        // settle polls until finish is called, after which the result code set before finishing
        // can be read.
        AppHost.settle { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val member = SignUpState.member(server, "ana@example.com")!!
        // Both the server's record and the app's repository must show TOTP enabled.
        assertTrue(member.getAsJsonObject("settings").getAsJsonObject("memberPermission").get("isEnabledTOTP2FA").asBoolean)
        assertTrue(KoinJavaComponent.get<SettingsRepository>(SettingsRepository::class.java).getUserInfo().isEnabledTOTP2FA)
    }

    @Test
    fun backingOutOfTheFirstStepCancels() {
        val activity = openFromSettings()
        AppHost.waitForText(compose, "even without a connection")
        // Sent through the back dispatcher, so any registered back callbacks handle it the way a
        // real back press would.
        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.settle { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    /**
     * Collects every Text semantics value by a depth-first walk from each root, parent before
     * children; nodes without text add an empty list.
     */
    private fun texts(): List<String> =
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
            fun walk(n: SemanticsNode): List<String> =
                n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + n.children.flatMap(::walk)
            walk(root)
        }
}
