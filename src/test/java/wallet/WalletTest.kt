/*
 * Launches the wallet activity by class name through ActivityScenario and checks the Compose
 * screen through an empty compose rule, which finds nodes in the launched activity. One test logs
 * a member in and checks the credits, the plan, their vertical order and the plans page intent.
 * The other opens the wallet with no session and expects zero credits and no plans section. The
 * server is shared by the class and Koin is stopped after each test.
 */
package wallet

import android.content.Intent
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.zalnerix.common.ui.activities.WebViewActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The wallet: the member's credits and active plans, and the page to buy plans and credits. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class WalletTest {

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

    /**
     * The intent names the activity by its class name string, so a wrong name fails only at
     * launch.
     */
    private fun wallet() = Intent().setClassName(
        ApplicationProvider.getApplicationContext(), "com.zalnerix.wallet.activity.WalletComposeActivity"
    )

    @Test
    fun showsCreditsAndPlansAndOpensThePlansPage() {
        AppHost.online()
        AppHost.logIn("ana@example.com", "ana-pass-1")

        // use closes the scenario when the block ends, even when an assertion inside it fails.
        ActivityScenario.launch<android.app.Activity>(wallet()).use { scenario ->
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Unlimited monthly")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("12").assertExists()
            compose.onNodeWithText("Until 31/01/2027").assertExists()
            // One under another: the credits, the plan, then the button.
            val credits = compose.onNodeWithText("12").getUnclippedBoundsInRoot()
            val plan = compose.onNodeWithText("Unlimited monthly").getUnclippedBoundsInRoot()
            val button = compose.onNodeWithText("Plans and credits").getUnclippedBoundsInRoot()
            // Checks the vertical order: each node's bottom must be at or above the top of the
            // node after it.
            assertTrue(credits.bottom <= plan.top && plan.bottom <= button.top)
            compose.onNodeWithText("Plans and credits").performClick()
            // onActivity runs the block with the resumed activity on the main thread, where its
            // queued intents can be read.
            scenario.onActivity { activity ->
                val started = shadowOf(activity).nextStartedActivity
                assertEquals(WebViewActivity::class.java.name, started.component?.className)
                val url = started.getStringExtra("URL_CUSTOM")!!
                // The token sits between the checked prefix and suffix because the server issues
                // it, so only the two ends are checked.
                assertTrue(url, url.startsWith("http://127.0.0.1:18080/easy_query_redirect_credits/?idCenter=11&token="))
                assertTrue(url, url.endsWith("&idPlan=41"))
            }
        }
    }

    @Test
    fun withoutSessionTheWalletIsEmpty() {
        AppHost.online()
        ActivityScenario.launch<android.app.Activity>(wallet()).use {
            // Waits for the credits label, then checks that the balance shows 0.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Credits")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("0").assertExists()
            // No node with the text exists, so the plans section is not drawn at all.
            assertTrue(compose.onAllNodes(hasText("Active plans")).fetchSemanticsNodes().isEmpty())
        }
    }
}
