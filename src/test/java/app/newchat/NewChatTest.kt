/*
 * Launches the professional picker with a category passed in its intent and checks what picking a
 * professional does to the stub server's conversation list. setUp logs Ana in as member 101 before
 * every test and keeps the token, so conversations() can read the list straight from the server.
 * Because launch pauses the Choreographer, every wait goes through settle, which runs the main
 * looper one 16 ms frame at a time until a condition holds. tearDown closes the scenario and
 * unpauses frames before stopping Koin and the server.
 */
package app.newchat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.chat.ui.activities.ConversationActivity
import com.zalnerix.chat.ui.activities.ProfessionalForNewChatActivity
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * Picking a professional to start a chat with, as the chat tab's category opens it
 * (ChatActionHandler's OpenProfessional): the chat opens on the server and its conversation
 * takes the screen's place.
 */
@Config(qualifiers = "w411dp-h1800dp", shadows = [DisplayContextShadow::class])
@RunWith(RobolectricTestRunner::class)
class NewChatTest {

    private lateinit var server: StubServer
    /**
     * Null until launch runs, so tearDown closes only a scenario that was started.
     */
    private var scenario: ActivityScenario<Activity>? = null
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var token: String

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
        // The token is also kept in the field for conversations(); keepToken hands it to the app
        // with Ana's id.
        token = AppHost.loginToken("ana@example.com", "ana-pass-1")
        AppHost.keepToken(token, 101)
        AppHost.loadSettings()
    }

    /** Steps the clock a frame at a time until [done] holds (server answers come on other threads). */
    private fun settle(timeoutMs: Long = 10_000, done: () -> Boolean = { false }) {
        // Wall-clock deadline: with the default condition, which never holds, settle(300) always
        // spends the whole 300 ms stepping frames.
        val end = System.currentTimeMillis() + timeoutMs
        do {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            // Checked after each step, so even a condition that already holds costs one frame.
            if (done()) return
            // The pause gives the server's replies, which come on other threads, time to arrive.
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    @After
    fun tearDown() {
        scenario?.close()
        // Frames were paused by launch; they are unpaused so later work isn't left without frames.
        ShadowChoreographer.setPaused(false)
        stopKoin()
        server.stop()
    }

    private fun conversations(): String {
        // Returns the raw JSON the server holds; the tests look for names in it as substrings.
        val connection = URL("http://127.0.0.1:${AppHost.PORT}/chat/chat/conversations").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return connection.inputStream.bufferedReader().readText()
    }

    private fun launch(category: ProfessionalCategory): Activity {
        // The category travels as the intent's "category" extra, which is where the screen takes
        // its list from.
        val intent = Intent(context, ProfessionalForNewChatActivity::class.java).putExtra("category", category)
        scenario = ActivityScenario.launch(intent)
        val activity = AppHost.activityOf(scenario!!)
        // From here frames run only as the clock steps (settle): the spinners' endless
        // animation would otherwise keep the looper busy for ever.
        ShadowChoreographer.setPaused(true)
        // Runs a few frames so the list gets drawn before the test looks at it.
        settle(300)
        return activity
    }

    /** Taps the chat icon of the professional's row. */
    private fun pick(activity: Activity, name: String) {
        settle { name in AppHost.texts(activity) }
        fun find(v: View): View? {
            // Depth first, the parent of the first TextView whose text equals the name exactly is
            // taken as that professional's row.
            if (v is TextView && v.text.toString() == name) return v.parent as View
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        val row = find(activity.window.decorView)!!
        // The icon is looked up inside that row only, so with two professionals the tap lands on
        // the named one.
        row.findViewById<View>(R.id.iv_professional_to_conversation_icon).performClick()
    }

    @Test
    fun aPickedProfessionalsChatOpensAndJoinsTheList() {
        val trainers = ProfessionalCategory("Trainers", null, arrayListOf(
            ProfessionalForNewChat(201, 11, "Marta Gil"), ProfessionalForNewChat(202, 11, "Luis Vega")))
        val activity = launch(trainers)
        assertTrue(AppHost.texts(activity).contains("Trainers"))
        // Luis has no conversation yet, so finding him afterwards shows the pick opened one.
        assertFalse("Luis Vega" in conversations())
        pick(activity, "Luis Vega")
        var next: Intent? = null
        // Each try pops one started activity from the app's queue and stops on the first that
        // appears.
        settle { next = shadowOf(context as Application).nextStartedActivity; next != null }
        assertEquals(ConversationActivity::class.java.name, next!!.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals("Luis Vega", (next!!.extras!!.get("conversation") as ConversationActive).name)
        // The list is the failure message, so a miss prints it.
        assertTrue(conversations(), "Luis Vega" in conversations())
    }

    @Test
    fun aChatAlreadyOpenIsNotOpenedTwice() {
        val trainers = ProfessionalCategory("Trainers", null, arrayListOf(ProfessionalForNewChat(201, 11, "Marta Gil")))
        // Counts how often the name occurs in the list before the pick, for comparison after it.
        val before = Regex("Marta Gil").findAll(conversations()).count()
        pick(launch(trainers), "Marta Gil")
        var next: Intent? = null
        settle { next = shadowOf(context as Application).nextStartedActivity; next != null }
        @Suppress("DEPRECATION")
        assertEquals("dlg-1", (next!!.extras!!.get("conversation") as ConversationActive).id)
        // Same count as before: no second conversation was created.
        assertEquals(before, Regex("Marta Gil").findAll(conversations()).count())
    }

    @Test
    fun aProfessionalTheCenterDoesNotHaveShowsTheErrorDialog() {
        // A professional the center doesn't have, so the server can't open a chat with him.
        val category = ProfessionalCategory("Trainers", null, arrayListOf(ProfessionalForNewChat(999, 11, "Nobody Here")))
        val activity = launch(category)
        pick(activity, "Nobody Here")
        settle { activity.getString(R.string.txt_something_didnt_go_well) in dialogTexts(activity) }
        assertTrue(activity.getString(R.string.txt_something_didnt_go_well) in dialogTexts(activity))
        // The failed pick left nothing in the list.
        assertFalse("Nobody Here" in conversations())
    }

    private fun dialogTexts(activity: Activity): List<String> {
        // The dialog is searched among the child fragments of the chat_nav_host fragment; without
        // that host the list is empty.
        val fragments = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.chat_nav_host)?.childFragmentManager?.fragments.orEmpty()
        // Only the first DialogFragment there is read; none means an empty result.
        val dialog = fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().firstOrNull()?.dialog ?: return emptyList()
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // Collects every non-blank text in the dialog's window, depth first.
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        dialog.window?.decorView?.let { walk(it) }
        return out
    }
}
