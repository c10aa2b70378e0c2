/*
 * Logs a stub member in, composes AssistantScreen and checks its progress card. For a member with
 * induction tasks, the card shows how many are done and a percentage, and it calls its callback
 * when tapped. For a member without any tasks, the card never appears.
 */
package assistant

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.Zaltalin.TgApp.AppHost
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The induction assistant's progress card (AssistantScreen, which nothing in the app starts) on the member's tasks. */
@RunWith(RobolectricTestRunner::class)
class AssistantProgressTest {

    @get:Rule
    val compose = createComposeRule()

    private lateinit var server: StubServer

    /**
     * Passes the property itself rather than its value, since reading a lateinit that was never
     * set throws.
     */
    @After
    fun tearDown() = AppHost.stop(::server)

    @Test
    fun theCardShowsTheTasksDoneAndOpensTheAssistant() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        var opened = false
        compose.setContent { AssistantScreen(onClickAssistant = { opened = true }) }
        // Ana has done one of her three induction tasks.
        AppHost.waitForText(compose, "1 of 3 tasks completed")
        compose.onNodeWithText("Your assistant").assertExists()
        // 1 of 3 rounds down to 33 %.
        compose.onNodeWithText("33 %").assertExists()
        compose.onNodeWithText("1 of 3 tasks completed").performClick()
        assertTrue(opened)
    }

    @Test
    fun aMemberWithoutInductionGetsNoCard() {
        server = AppHost.startAndLogIn("carla@example.com", "carla-pass-3")
        compose.setContent { AssistantScreen(onClickAssistant = {}) }
        // Absence cannot be waited for, so the screen gets 2 seconds to load before the check.
        AppHost.settle(2_000)
        compose.waitForIdle()
        assertTrue(compose.onAllNodesWithText("Your assistant").fetchSemanticsNodes().isEmpty())
    }
}
