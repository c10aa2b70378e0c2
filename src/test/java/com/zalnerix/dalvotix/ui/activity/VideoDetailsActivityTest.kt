/*
 * Launches DalvoTixDetailsActivity through ActivityScenario with a member logged in on the stub
 * server, and drives its Compose UI. The video travels in the "alreLiaDetails" extra. One test
 * opens the preview, presses Validate and waits until the server's record lists video 3. The other
 * launches with no extra and expects nothing clickable and no Validate button.
 */
package com.zalnerix.dalvotix.ui.activity

import android.content.Intent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.zalnerix.common.entities.api.Video
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.Shop
import stubserver.StubServer

/**
 * DalvoTixDetailsActivity, which nothing in the app starts: started as a host would with a video,
 * it shows that video's page, and a video opened there is validated on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1200dp")
class VideoDetailsActivityTest {

    /**
     * An empty rule is used because ActivityScenario, not the rule, launches the activity; the
     * rule finds the Compose content of whatever activity is resumed.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun logIn() {
        // Each test gets its own logged-in server, which stop() shuts down.
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
    }

    @After
    fun stop() = AppHost.stop(server)

    private fun details() = Intent(ApplicationProvider.getApplicationContext(), DalvoTixDetailsActivity::class.java)

    @Test
    fun theVideosPageValidatesItOnceOpened() {
        val video = Video(title = "Tabata 20", idVideo = 3, url = "http://127.0.0.1:18080/videos/3.mp4",
            description = "Twenty minutes of intervals", isFree = true)
        ActivityScenario.launch<DalvoTixDetailsActivity>(details().putExtra("alreLiaDetails", video)).use {
            AppHost.waitForText(compose, "Twenty minutes of intervals")
            // The unmerged tree is searched so the preview's content description can be matched
            // inside its clickable parent.
            compose.onNode(hasClickAction() and hasAnyDescendant(hasContentDescription("Video Preview")), useUnmergedTree = true).performClick()
            // runCatching turns the failing enabled assertion into false, so the wait keeps
            // polling until Validate becomes enabled.
            compose.waitUntil(5_000) { runCatching { compose.onNodeWithText("Validate").assertIsEnabled() }.isSuccess }
            compose.onNodeWithText("Validate").performClick()
            // The test waits for the server's record to equal exactly one validation of video 3; a
            // repeated call would give a longer list.
            compose.waitUntil(10_000) { Shop.videoValidations(server, 101) == listOf(3) }
            assertEquals(listOf(3), Shop.videoValidations(server, 101))
        }
    }

    @Test
    fun withoutAVideoNothingIsDrawn() {
        ActivityScenario.launch<DalvoTixDetailsActivity>(details()).use {
            compose.waitForIdle()
            // Without the extra, no node in the tree accepts clicks.
            assertTrue(compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().isEmpty())
            compose.onNodeWithText("Validate").assertDoesNotExist()
        }
    }
}
