/*
 * Renders the diary tab's navigation host in a Compose test rule and drives its poll popups
 * against the stub server. setUp starts the server, logs in with a real request and stores the
 * token as user id 101. The token field lets pendingPolls and skip call the poll endpoints over
 * plain HTTP, to read what is still pending and to clear polls before the tab is shown. Tests skip
 * earlier polls or change the seed through PollState, answer through the UI, then wait until the
 * server drops the poll.
 */
package app.diarytab

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import app.navigation6.AppNavHost
import com.Zaltalin.TgApp.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import preferences.AdsPreferences
import preferences.CenterPreferences
import preferences.DeviceTokenPreference
import preferences.FaceRecognitionPreferences
import preferences.LoginPreferences
import preferences.SettingsPreferences
import storage.CacheStore
import login.viewmodel.LoginViewModelImpl
import login.viewmodel.loginList
import org.koin.java.KoinJavaComponent
import stubserver.PollState
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * The diary ("today") tab as HomeActivity shows it (AppNavHost), logged in as the seed's first
 * member, against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class DiaryTabTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * Set anew in every setUp and passed to AppHost.stop by reference in tearDown.
     */
    private lateinit var server: StubServer
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
        // Assigns the lateinit field declared further down; where a property is declared in the
        // class does not matter here.
        token = AppHost.loginToken("ana@example.com", "ana-pass-1")
        AppHost.keepToken(token, 101)
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    /**
     * Used by every direct HTTP request in this class.
     */
    private lateinit var token: String

    /** The polls the server still holds pending for the member. */
    private fun pendingPolls(): List<String> {
        val connection = URL("http://127.0.0.1:${AppHost.PORT}/notifications/polls/active").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        val body = connection.inputStream.bufferedReader().readText()
        // Pulls each idPoll value out of the raw JSON with a regex, keeping the server's order, so
        // the result can be compared to an ordered list.
        return Regex("\"idPoll\":\"([^\"]+)\"").findAll(body).map { it.groupValues[1] }.toList()
    }

    private fun waitForText(text: String) {
        // substring = true lets a fragment match a longer text, such as the start of a question.
        try { compose.waitUntil(20_000) {
            compose.onAllNodes(androidx.compose.ui.test.hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
        } } catch (e: Throwable) {
            // On timeout, prints each root's semantics tree before rethrowing, so a failure shows
            // what was on screen.
            val roots = compose.onAllNodes(androidx.compose.ui.test.isRoot())
            for (i in 0 until roots.fetchSemanticsNodes().size) System.err.println("TREE " + roots[i].printToString())
            throw e
        }
    }

    @Test
    fun pendingPollShowsOnTheTabAndSkippingItTellsTheServer() {
        compose.setContent { AppNavHost() }
        // The first pending poll ("our center") opens over the tab.
        waitForText("How likely are you to recommend")
        // Scrolled into view first, since the skip button may lie below the visible part of the
        // popup.
        compose.onNodeWithText("Skip survey").performScrollTo().performClick()
        // Waits on the server rather than the screen, so the check is that the skip request
        // reached it.
        compose.waitUntil(20_000) { "poll-1" !in pendingPolls() }
        // The other polls stay pending for the member.
        assertEquals(listOf("poll-2", "poll-3"), pendingPolls())
    }

    @Test
    @Config(qualifiers = "w411dp")
    fun ourCenterIsRatedWithTheSlidersScore() {
        // The app's own login keeps the member's center, whose name the poll asks about.
        val login = KoinJavaComponent.get<LoginViewModelImpl>(LoginViewModelImpl::class.java)
        // Logs in through the app's own view model rather than only storing a token, and treats
        // its first navigation event as the end of login.
        login.loginList("ana@example.com", "ana-pass-1")
        AppHost.settle { login.navigationEvent.value != null }
        compose.setContent { AppNavHost() }
        // The full question includes the center's name, which comes from that login.
        waitForText("How likely are you to recommend Centro Norte to a friend?")
        // Her finger taps the slider at its seventh stop (of ten), whose value on this screen is a
        // hair under 7.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performTouchInput { click(percentOffset(6f / 9f, 0.5f)) }
        compose.onNodeWithText("Send survey").performScrollTo().performClick()
        compose.waitUntil(20_000) { "poll-1" !in pendingPolls() }
        // The rating's answer (icon 7) reached the server.
        assertEquals("a-10", PollState.answers(server, 101).single().getAsJsonArray("answers")[0].asJsonObject.get("idAnswer").asString)
    }

    private fun skip(idPoll: String) {
        // Skips a poll straight on the server with an empty JSON body, and asserts 200 so a
        // refused skip fails the test at once.
        val connection = URL("http://127.0.0.1:${AppHost.PORT}/notifications/polls/$idPoll/skip").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Authorization", "Bearer $token")
        // Must be set before the body is written through outputStream.
        connection.doOutput = true
        connection.outputStream.use { it.write("{}".toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    @Test
    fun todaysClassPollIsRatedWithStarsAndAStaffMember() {
        // Both earlier polls are cleared before the tab is shown, so poll-3 is the one that opens.
        skip("poll-1")
        skip("poll-2")
        compose.setContent { AppNavHost() }
        // The class poll opens in the poll screen: stars, comment, staff, send.
        waitForText("How do you feel at your center?")
        // The poll's date in the member's date format.
        waitForText("16/12/2026")
        // Targets the scrollable node that holds this question, so the scrolls below move the
        // poll's own list and not another scrollable on the tab.
        val poll = compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("How do you feel at your center?")))
        poll.performScrollToNode(hasText("Send survey"))
        // Send starts disabled, before any star is chosen.
        compose.onNodeWithText("Send survey").assertIsNotEnabled()
        poll.performScrollToNode(hasContentDescription("star"))
        // Index 3 is the fourth star node in tree order.
        compose.onAllNodesWithContentDescription("star")[3].performClick()
        poll.performScrollToNode(hasText("Did anyone on the staff stand out?"))
        compose.onNodeWithText("Did anyone on the staff stand out?").performClick()
        poll.performScrollToNode(hasText("Marta Gil"))
        compose.onNodeWithText("Marta Gil").performClick()
        poll.performScrollToNode(hasText("Send survey"))
        // Enabled once a star and a staff member are chosen; assertIsEnabled fails the test before
        // the click if it is not.
        compose.onNodeWithText("Send survey").assertIsEnabled().performClick()
        compose.waitUntil(20_000) { "poll-3" !in pendingPolls() }
        // An empty list shows every poll has left the pending list.
        assertEquals(emptyList<String>(), pendingPolls())
    }

    @Test
    fun aCustomPollIsAnsweredQuestionByQuestion() {
        // Only poll-1 is skipped, so the custom poll-2 opens next.
        skip("poll-1")
        // The custom poll asks a second question: Send waits for both answers.
        PollState.addQuestion(server, "poll-2",
            """{"idQuestion": "q-4", "question": "When do you train?", "answers": [{"idAnswer": "a-19", "icon": 0, "type": 0, "answer": "Mornings"}]}""")
        compose.setContent { AppNavHost() }
        waitForText("What would you change?")
        val poll = compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("What would you change?")))
        poll.performScrollToNode(hasText("Send survey"))
        compose.onNodeWithText("Send survey").assertIsNotEnabled()
        poll.performScrollToNode(hasText("More evening classes"))
        compose.onNodeWithText("More evening classes").performClick()
        // Exactly one selected node after the first answer; idling the main looper inside the wait
        // lets pending main-thread work run between checks.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); compose.onAllNodes(isSelected()).fetchSemanticsNodes().size == 1 }
        poll.performScrollToNode(hasText("Send survey"))
        // Still disabled with only one of the two questions answered.
        compose.onNodeWithText("Send survey").assertIsNotEnabled()
        poll.performScrollToNode(hasText("Mornings"))
        compose.onNodeWithText("Mornings").performClick()
        poll.performScrollToNode(hasText("Send survey"))
        // The answer is kept off the main thread, then the button follows.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); compose.onAllNodes(hasText("Send survey") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Send survey").assertIsEnabled().performClick()
        // The answers are gathered off the main thread, then sent from it.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); "poll-2" !in pendingPolls() }
        // Answering poll-2 leaves only poll-3 pending.
        assertEquals(listOf("poll-3"), pendingPolls())
    }
}
