/*
 * Opens NotificationHistoryActivity the way home does when no particular push is waiting, and
 * drives its Compose list against a class-wide stub server. The device is set online and ana is
 * logged in through AppHost before launch. Then the list is awaited, a push is tapped, and the
 * test waits for both the popup and the server's read flag. The Compose rule starts nothing
 * itself; ActivityScenario launches the activity and closes it when the use block ends.
 */
package com.zalnerix.home

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.repository.LoginRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.zalnerix.notifications.activity.NotificationHistoryActivity
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.Home
import stubserver.StubServer

/** The notification history as a tapped notification opens it: the list, then one opened and read. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class NotificationHistoryTest {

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
    fun theHistoryListsThePushesAndOpeningOneMarksItRead() {
        AppHost.online()
        AppHost.logIn("ana@example.com", "ana-pass-1")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // What home starts when no particular push is waiting (TabSectionClickHandler's notifications section).
        val intent = Intent(app, NotificationHistoryActivity::class.java).putExtra("idPush", -1)

        ActivityScenario.launch<NotificationHistoryActivity>(intent).use {
            // Waits up to 10 seconds for the list to load; "Class changed" is the title of push
            // 501.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Class changed").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Welcome").assertExists()
            // Push 501 must still be unread before the tap, or the check after it proves nothing.
            assertFalse(Home.isRead(server, "ana@example.com", 501))

            compose.onNodeWithText("Class changed").performClick()
            // The push opens in its popup, and the server keeps it as read.
            compose.waitUntil(10_000) {
                // At least two nodes carry the message once the popup is open, one in the list and
                // one in the popup.
                compose.onAllNodesWithText("Spinning moves to room 2 on Friday.").fetchSemanticsNodes().size >= 2
            }
            // The assertion repeats the condition given to settle, so the test fails if the server
            // never marked 501 as read.
            AppHost.settle { Home.isRead(server, "ana@example.com", 501) }
            assertTrue(Home.isRead(server, "ana@example.com", 501))
        }
    }
}
