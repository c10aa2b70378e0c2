/*
 * Drives QuestionnairesActivity against the stub server under Robolectric, then checks stored
 * answers straight over HTTP with the member's bearer token. Each UI test logs a member in through
 * AppHost and launches the activity. It then finds views by walking the visible view tree by type
 * and text, and clicks radio buttons and the button in layout_buttons to move page by page. Once
 * launch pauses the choreographer, time only moves when settle steps the main looper, so every
 * wait on the UI or the server goes through settle with a predicate. The last test skips the UI
 * and posts answers itself to check the server's rules.
 */
package app.questionnaires

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.RadioButton
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.questionnaires.ui.activities.QuestionnairesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubserver.StubServer
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import java.net.HttpURLConnection
import java.net.URL

/**
 * The questionnaires of the center tab's "Questionnaires" section (QuestionnairesActivity, as
 * TabSectionClickHandler starts it): the list with states, filling one in page by page, updating
 * stored answers, and the rules the server keeps.
 */
@Config(qualifiers = "w411dp-h1800dp", shadows = [DisplayContextShadow::class])
@RunWith(RobolectricTestRunner::class)
class QuestionnairesTest {

    private lateinit var server: StubServer
    /**
     * Nullable so tearDown can close it only when a test actually launched the activity.
     */
    private var scenario: ActivityScenario<QuestionnairesActivity>? = null
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Set by logIn; calling request before logIn throws UninitializedPropertyAccessException.
     */
    private lateinit var token: String

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
    }

    /** Steps the clock a frame at a time until [done] holds (server answers come on other threads). */
    private fun settle(timeoutMs: Long = 10_000, done: () -> Boolean = { false }) {
        // The deadline is on the wall clock, not the looper's clock. With the default done, which
        // never holds, settle just runs out the timeout, so settle(300) is a fixed pause of about
        // 300 ms real time.
        val end = System.currentTimeMillis() + timeoutMs
        do {
            // Each round advances the looper by one 16 ms frame. The check comes after this step,
            // so even a condition that already holds costs one frame.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            if (done()) return
            // Real sleep gives the server's and the app's background threads time to deliver
            // answers that the next frame can then process.
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    @After
    fun tearDown() {
        // The shadow choreographer's paused flag is not reset by closing the scenario, so it is
        // cleared here before the next test. Koin and the server are stopped last.
        scenario?.close()
        ShadowChoreographer.setPaused(false)
        stopKoin()
        server.stop()
    }

    /**
     * Stores the token for request as well as in the app's own storage, then loads settings so the
     * launched activity starts logged in.
     */
    private fun logIn(email: String, password: String, idUser: Int) {
        token = AppHost.loginToken(email, password)
        AppHost.keepToken(token, idUser)
        AppHost.loadSettings()
    }

    /**
     * Talks to the stub server directly, bypassing the app, and returns the status code with the
     * body. For codes of 400 and up it reads the error stream, and a missing stream gives an empty
     * string.
     */
    private fun request(method: String, path: String, body: String? = null): Pair<Int, String> {
        val connection = URL("http://127.0.0.1:${AppHost.PORT}$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Bearer $token")
        if (body != null) {
            connection.doOutput = true
            // Writing the body switches the call to carry output; Kotlin's toByteArray encodes in
            // UTF-8. No content type is set.
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val code = connection.responseCode
        val text = (if (code < 400) connection.inputStream else connection.errorStream)?.bufferedReader()?.readText() ?: ""
        return code to text
    }

    private fun launch(): Activity {
        scenario = ActivityScenario.launch(Intent(context, QuestionnairesActivity::class.java))
        // Pausing has to come after the activity is up, so the launch itself still runs its
        // frames.
        val activity = AppHost.activityOf(scenario!!)
        // From here frames run only as the clock steps (settle): the spinners' endless
        // animation would otherwise keep the looper busy for ever.
        ShadowChoreographer.setPaused(true)
        return activity
    }

    /**
     * Depth-first, in child order; returns the first match. The visibility check applies only to
     * the match itself, so children of a hidden group are still searched.
     */
    private fun <T : View> find(root: View, type: Class<T>, test: (T) -> Boolean = { true }): T? {
        if (root.visibility == View.VISIBLE && type.isInstance(root) && test(type.cast(root)!!)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type, test)?.let { return it }
        return null
    }

    /**
     * Matches only an exact, whole text.
     */
    private fun textView(activity: Activity, text: String) =
        find(activity.window.decorView, android.widget.TextView::class.java) { it.text.toString() == text }

    private fun open(activity: Activity, name: String) {
        settle { textView(activity, name) != null }
        org.junit.Assert.assertNotNull(AppHost.texts(activity).toString(), textView(activity, name))
        (textView(activity, name)!!.parent as View).performClick()
        // The pager's adapter is set once the questionnaire has loaded; the extra 300 ms lets its
        // first page lay out.
        settle { find(activity.window.decorView, ViewPager2::class.java)?.adapter != null }
        settle(300)
    }

    private fun radio(activity: Activity, text: String) =
        find(activity.window.decorView, RadioButton::class.java) { it.text.toString() == text }!!

    private fun nextPage(activity: Activity) {
        // The first CustomButton under layout_buttons acts as next on inner pages and as save on
        // the last, as the third test reads from its text.
        activity.findViewById<View>(R.id.layout_buttons).let { find(it, com.zalnerix.common.customutils.CustomButton::class.java)!! }.performClick()
        settle(500)
    }

    @Test
    fun aFilledQuestionnaireShowsAsDone() {
        logIn("ana@example.com", "ana-pass-1", 101)
        val activity = launch()
        open(activity, "Health and habits")
        radio(activity, "Three or more").performClick()
        nextPage(activity)
        settle { find(activity.window.decorView, EditText::class.java) != null }
        find(activity.window.decorView, EditText::class.java)!!.setText("Run a 10 km race")
        settle(300)
        nextPage(activity)
        // Polls the server on each settle round until the typed text appears among the stored
        // answers.
        settle { "Run a 10 km race" in request("GET", "/members/questionnaires/71/answers").second }
        val stored = request("GET", "/members/questionnaires/71/answers").second
        // The stored answers must include the option picked on the first page; the stored body is
        // the failure message.
        assertTrue(stored, "711-3" in stored)
        // On today's date, in her date format.
        val completed = "Completed on " + java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        settle { completed in AppHost.texts(activity) }
        assertTrue(AppHost.texts(activity).toString(), completed in AppHost.texts(activity))
    }

    @Test
    fun storedAnswersAreShownAndUpdated() {
        logIn("dora@example.com", "dora-pass-4", 104)
        val activity = launch()
        open(activity, "Satisfaction")
        // Dora already has stored answers, so the page opens with her earlier choice checked.
        assertTrue(radio(activity, "Yes").isChecked)
        radio(activity, "No").performClick()
        nextPage(activity)
        // Saving a changed answer replaces the stored option with the new one.
        settle { "721-2" in request("GET", "/members/questionnaires/72/answers").second }
        assertTrue("721-2" in request("GET", "/members/questionnaires/72/answers").second)
    }

    @Test
    fun aRequiredQuestionLeftBlankKeepsSaveOff() {
        logIn("ana@example.com", "ana-pass-1", 101)
        val activity = launch()
        open(activity, "Health and habits")
        radio(activity, "None").performClick()
        nextPage(activity)
        val save = find(activity.findViewById(R.id.layout_buttons), com.zalnerix.common.customutils.CustomButton::class.java)!!
        // Waits until the button has turned into save, which shows the last page is reached.
        settle { save.text.toString() == activity.getString(R.string.btn_txt_save) }
        assertEquals(activity.getString(R.string.btn_txt_save), save.text.toString())
        assertFalse(save.isEnabled)
        // Nothing was stored, so reading the answers back gives 404.
        assertEquals(404, request("GET", "/members/questionnaires/71/answers").first)
    }

    @Test
    fun theServerRefusesAnOptionNotOfTheQuestionAndASecondAnswer() {
        logIn("ana@example.com", "ana-pass-1", 101)
        // The option given for question 711 is one that does not belong to it, so the whole post
        // is refused with 400 and nothing is stored.
        val wrong = """{"answers":[{"idQuestion":711,"idOption":"721-1"},{"idQuestion":712,"text":"x"}]}"""
        assertEquals(400, request("POST", "/members/questionnaires/71/answers", wrong).first)
        val right = """{"answers":[{"idQuestion":711,"idOption":"711-1"},{"idQuestion":712,"text":"x"}]}"""
        assertEquals(200, request("POST", "/members/questionnaires/71/answers", right).first)
        // The same valid post a second time gets 409, since this member's answers now exist.
        assertEquals(409, request("POST", "/members/questionnaires/71/answers", right).first)
    }
}
