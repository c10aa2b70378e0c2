/*
 * Exercises the videos screen end to end with a single stub server shared by the class, on a 411
 * by 1200 dp screen. The test logs in, launches DalvoTixActivity by class name, filters with the
 * search field and opens a video. It then plays the preview to unlock validation, validates, and
 * checks that the server recorded it.
 */
package dalvotix

import android.content.Intent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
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
import org.robolectric.annotation.Config
import stubserver.Shop
import stubserver.StubServer

/**
 * The videos section (center section ordinal 2 starts DalvoTixActivity): categories, search, a
 * video's page, and validating the class once the video was opened.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1200dp")
class VideosTest {

    companion object {
        /**
         * Shared by every test in the class, started once before all of them and stopped once
         * after.
         */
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

    /**
     * Only Koin is stopped after each test; the server keeps running, so its state carries across
     * tests.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Returns false instead of failing when nothing matches, so it can serve as a wait condition.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun searchesOpensAndValidatesAVideo() {
        AppHost.online()
        AppHost.logIn("ana@example.com", "ana-pass-1")

        // As TabSectionClickHandler starts it for the videos section.
        val intent = Intent().setClassName(
            ApplicationProvider.getApplicationContext(), "com.zalnerix.dalvotix.ui.activity.DalvoTixActivity"
        )
        // use closes the scenario when the block ends, even if an assert inside it fails.
        ActivityScenario.launch<android.app.Activity>(intent).use {
            compose.waitUntil(10_000) { shown("Morning stretch") }
            assertTrue(shown("Stretching") && shown("HIIT") && shown("Tabata 20"))

            // The search keeps the videos whose title holds the text.
            compose.onNode(hasSetTextAction()).performTextInput("tabata")
            // The filter applies asynchronously, so the test waits for an unmatched title to
            // disappear; the lowercase input must still match Tabata 20.
            compose.waitUntil(5_000) { !shown("Morning stretch") }
            assertTrue(shown("Tabata 20"))
            // The category title goes too, once none of its videos match.
            assertTrue(!shown("Stretching"))

            compose.onNodeWithText("Tabata 20").performClick()
            compose.waitUntil(5_000) { shown("Twenty minutes of intervals") }
            // Validation waits until the video was opened.
            compose.onNodeWithText("Validate").assertIsNotEnabled()
            // useUnmergedTree lets the matcher reach the preview's content description, which a
            // merged node would hide.
            compose.onNode(hasClickAction() and hasAnyDescendant(hasContentDescription("Video Preview")), useUnmergedTree = true).performClick()
            compose.waitUntil(5_000) {
                // assertIsEnabled throws while the button is disabled, and runCatching turns that
                // into a true or false poll result.
                runCatching { compose.onNodeWithText("Validate").assertIsEnabled() }.isSuccess
            }
            compose.onNodeWithText("Validate").performClick()
            compose.waitUntil(10_000) { shown("Validated") }
            // The server's validation list for that id must equal exactly [3].
            assertEquals(listOf(3), Shop.videoValidations(server, 101))
        }
    }
}
