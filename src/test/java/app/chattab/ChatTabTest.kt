package app.chattab

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.google.firebase.FirebaseApp
import com.zalnerix.chat.ui.activities.ConversationActivity
import com.zalnerix.chat.ui.activities.ProfessionalForNewChatActivity
import com.zalnerix.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import preferences.LoginPreferences
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * The chat tab of home (HomeActivity, on the app's own Koin), logged in as the seed's first
 * member, whose center has the chat: a conversation, her training data's page and a professional's
 * category open from the list, and the video call a trainer opens for her rings over it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class ChatTabTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        FirebaseApp.initializeApp(app)
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    /** The HTTP status of the ringing-room request: 200 while a call rings, 204 once it doesn't. */
    private fun ringingStatus(): Int {
        val connection = URL("http://127.0.0.1:${AppHost.PORT}/chat/chat/videocall/room").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer " + LoginPreferences(app).getToken())
        return connection.responseCode
    }

    private fun ringing() = compose.onAllNodes(hasText("Incoming video call")).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theTabOpensAConversationAndANewChatAndADeclinedCallStopsRinging() {
        ActivityScenario.launch(HomeActivity::class.java).use {
            AppHost.waitForText(compose, "Chat")
            compose.onNodeWithText("Chat").performClick()
            AppHost.waitForText(compose, "Marta Gil")
            // The last message's date, in her date format.
            compose.onNodeWithText("14/12/2026").assertExists()
            compose.onNodeWithText("Marta Gil").performClick()
            assertEquals(ConversationActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
            // "See my training data" opens her web zone, which the server answers with her routine.
            compose.onNodeWithText("See my training data").performClick()
            val html = URL(shadowOf(app).nextStartedActivity.getStringExtra("URL_CUSTOM")).readText()
            assertTrue(html, "Ana Ruiz" in html && "Strength" in html && "Session 1" in html)
            // "Start a new conversation" lists the professionals' categories.
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Start a new conversation"))
            compose.onNodeWithText("Start a new conversation").performClick()
            AppHost.waitForText(compose, "Trainers")
            compose.onNodeWithText("Trainers").performClick()
            assertEquals(ProfessionalForNewChatActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

            // The tab polls for a ringing call 10 s after it shows.
            compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); ringing() }
            compose.onNodeWithText("Decline").performClick()
            compose.waitUntil(20_000) { ringingStatus() == 204 }
            compose.waitUntil(20_000) { !ringing() }
        }
    }
}
