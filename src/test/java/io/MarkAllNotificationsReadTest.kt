/*
 * Renders NotificationsScreen directly in a compose rule after a stub-server login and clicks mark
 * all as read. markAll starts the server, sets the content and waits for the title. It asserts the
 * empty message before the click, because the screen opens with nothing loaded. The tests then
 * check the server's read flags and whether the empty message disappears.
 */
package io

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.Zaltalin.TgApp.AppHost
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.Home
import stubserver.StubServer

/** The other version's notifications screen (io.NotificationsScreen, which nothing in the app starts): mark all as read. */
@RunWith(RobolectricTestRunner::class)
class MarkAllNotificationsReadTest {

    @get:Rule
    val compose = createComposeRule()

    private lateinit var server: StubServer

    /**
     * Passes the property reference, so tearDown itself never reads the lateinit.
     */
    @After
    fun tearDown() = AppHost.stop(::server)

    private fun markAll(email: String, password: String) {
        // Assigned here rather than in a @Before, so each test can log in as its own account.
        server = AppHost.startAndLogIn(email, password)
        compose.setContent { NotificationsScreen(onClickBack = {}) }
        AppHost.waitForText(compose, "Notifications")
        compose.onNodeWithText("You have no notifications.").assertExists()
        compose.onNodeWithText("Mark all as read").performClick()
    }

    @Test
    fun markAllAsReadMarksTheUnreadOnTheServerAndShowsThemLoaded() {
        markAll("ana@example.com", "ana-pass-1")
        // settle polls the server's read flag, and the assert then reports whether it was set.
        AppHost.settle { Home.isRead(server, "ana@example.com", 501) }
        assertTrue(Home.isRead(server, "ana@example.com", 501))
        // The state holds Ana's notifications now, so the no-notifications message is gone.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("You have no notifications.").fetchSemanticsNodes().isEmpty() }
        // Another member's notification stays unread, so the call affects only the logged-in
        // member.
        assertFalse(Home.isRead(server, "ben@example.com", 601))
    }

    @Test
    fun aMemberWithoutNotificationsKeepsTheMessage() {
        markAll("carla@example.com", "carla-pass-3")
        // A fixed wait rather than a condition, since nothing is expected to change on screen.
        AppHost.settle(1_000)
        compose.onNodeWithText("You have no notifications.").assertExists()
    }
}
