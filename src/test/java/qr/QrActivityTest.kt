package qr

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.zalnerix.qr.ui.QrActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The access QR the center, shop and chat headers open: the server's code with its countdown. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class QrActivityTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppHost.startServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheQrWithItsTimeLeft() {
        AppHost.online()
        AppHost.logIn("ana@example.com", "ana-pass-1")

        ActivityScenario.launch(QrActivity::class.java).use {
            compose.waitUntil(10_000) {
                compose.onAllNodes(androidx.compose.ui.test.hasText("Time left")).fetchSemanticsNodes().isNotEmpty()
            }
            // The code lives 30 seconds: "00' 30''" or a second less once the countdown ticked.
            compose.waitUntil(5_000) {
                compose.onAllNodes(androidx.compose.ui.test.hasText("00' 2", substring = true))
                    .fetchSemanticsNodes().isNotEmpty() ||
                    compose.onAllNodes(androidx.compose.ui.test.hasText("00' 30''")).fetchSemanticsNodes().isNotEmpty()
            }
            // While the code is alive it can't be refreshed.
            compose.onNodeWithText("Refresh QR code").assertIsNotEnabled()
        }
    }

    @Test
    fun withoutSessionTheRefreshIsOffered() {
        AppHost.online()
        ActivityScenario.launch(QrActivity::class.java).use {
            // No code comes: the time is 0, nothing counts down, and the member may ask again.
            compose.waitUntil(10_000) {
                compose.onAllNodes(androidx.compose.ui.test.hasText("00' 00''")).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithText("Refresh QR code").assertExists()
        }
    }
}
