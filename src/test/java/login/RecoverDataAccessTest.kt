package login

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.repository.LoginRepository
import data.Result
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * Recovering access (recoverDataAccessFragment, which the sign-in tab's "Recover access" link
 * opens through ActionClickListener case 22): a wrong e-mail is flagged; the member's e-mail gets
 * the recovery mail from the server.
 */
@RunWith(RobolectricTestRunner::class)
class RecoverDataAccessTest {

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
        val host = AppHost.openLoginGraph(R.id.signUpLoginFragment, 300)
        val activity = host.requireActivity() as AppCompatActivity
        activity.findViewById<View>(R.id.tv_login_recover_password).performClick()
        AppHost.settle(300)
        assertEquals(R.id.recoverDataAccessFragment, host.navController.currentDestination?.id)
        return activity
    }

    private fun recover() =
        compose.onNode(hasText("Recover access") and hasClickAction()).performClick()

    @Test
    fun theMembersEmailGetsTheRecoveryMail() {
        open()
        compose.onNode(hasText("Recover access") and hasClickAction()).assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("not-an-email")
        recover()
        compose.waitForIdle()
        compose.onNode(hasText("Recover access") and hasClickAction()).assertIsNotEnabled()

        // An e-mail without an account: the server's refusal shows the error dialog.
        compose.onNode(hasSetTextAction()).performTextReplacement("nobody@example.com")
        recover()
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("We could not send the recovery email.")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Try again") and hasClickAction()).performClick()
        compose.waitForIdle()

        compose.onNode(hasSetTextAction()).performTextReplacement("ben@example.com")
        recover()
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Congratulations!", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // The mailed temporary password now opens the account (and the old one no longer does).
        val login = KoinJavaComponent.get<LoginRepository>(LoginRepository::class.java)
        assertTrue(runBlocking { login.login("ben@example.com", "temp-102") } is Result.Success)
        assertTrue(runBlocking { login.login("ben@example.com", "ben-pass-2") } !is Result.Success)
    }
}
