package app.newchat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.chat.ui.activities.ConversationActivity
import com.zalnerix.chat.ui.activities.ProfessionalForNewChatActivity
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.LoginPreferences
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
    private var scenario: ActivityScenario<Activity>? = null
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var token: String

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
        val connection = URL("http://127.0.0.1:${AppHost.PORT}/members/login").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("""{"username":"ana@example.com","password":"ana-pass-1"}""".toByteArray()) }
        token = Regex("\"token\":\"([^\"]+)\"").find(connection.inputStream.bufferedReader().readText())!!.groupValues[1]
        val prefs = LoginPreferences(context)
        prefs.sharedPreferences.edit().putString(prefs.tokenKey, token).putInt(prefs.userIdKey, 101).commit()
        runBlocking { getKoin().get<SettingsRepository>().loadSettings() }
    }

    @After
    fun tearDown() {
        scenario?.close()
        stopKoin()
        server.stop()
    }

    private fun conversations(): String {
        val connection = URL("http://127.0.0.1:${AppHost.PORT}/chat/chat/conversations").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return connection.inputStream.bufferedReader().readText()
    }

    private fun launch(category: ProfessionalCategory): Activity {
        val intent = Intent(context, ProfessionalForNewChatActivity::class.java).putExtra("category", category)
        scenario = ActivityScenario.launch(intent)
        var activity: Activity? = null
        scenario!!.onActivity { activity = it }
        AppHost.settle(300)
        return activity!!
    }

    /** Taps the chat icon of the professional's row. */
    private fun pick(activity: Activity, name: String) {
        AppHost.settle { name in AppHost.texts(activity) }
        fun find(v: View): View? {
            if (v is TextView && v.text.toString() == name) return v.parent as View
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        val row = find(activity.window.decorView)!!
        row.findViewById<View>(R.id.iv_professional_to_conversation_icon).performClick()
    }

    @Test
    fun aPickedProfessionalsChatOpensAndJoinsTheList() {
        val trainers = ProfessionalCategory("Trainers", null, arrayListOf(
            ProfessionalForNewChat(201, 11, "Marta Gil"), ProfessionalForNewChat(202, 11, "Luis Vega")))
        val activity = launch(trainers)
        assertTrue(AppHost.texts(activity).contains("Trainers"))
        assertFalse("Luis Vega" in conversations())
        pick(activity, "Luis Vega")
        var next: Intent? = null
        AppHost.settle { next = shadowOf(context as Application).nextStartedActivity; next != null }
        assertEquals(ConversationActivity::class.java.name, next!!.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals("Luis Vega", (next!!.extras!!.get("conversation") as ConversationActive).name)
        assertTrue(conversations(), "Luis Vega" in conversations())
    }

    @Test
    fun aChatAlreadyOpenIsNotOpenedTwice() {
        val trainers = ProfessionalCategory("Trainers", null, arrayListOf(ProfessionalForNewChat(201, 11, "Marta Gil")))
        val before = Regex("Marta Gil").findAll(conversations()).count()
        pick(launch(trainers), "Marta Gil")
        var next: Intent? = null
        AppHost.settle { next = shadowOf(context as Application).nextStartedActivity; next != null }
        @Suppress("DEPRECATION")
        assertEquals("dlg-1", (next!!.extras!!.get("conversation") as ConversationActive).id)
        assertEquals(before, Regex("Marta Gil").findAll(conversations()).count())
    }

    @Test
    fun aProfessionalTheCenterDoesNotHaveShowsTheErrorDialog() {
        val category = ProfessionalCategory("Trainers", null, arrayListOf(ProfessionalForNewChat(999, 11, "Nobody Here")))
        val activity = launch(category)
        pick(activity, "Nobody Here")
        AppHost.settle { activity.getString(R.string.txt_something_didnt_go_well) in dialogTexts(activity) }
        assertTrue(activity.getString(R.string.txt_something_didnt_go_well) in dialogTexts(activity))
        assertFalse("Nobody Here" in conversations())
    }

    private fun dialogTexts(activity: Activity): List<String> {
        val fragments = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.chat_nav_host)?.childFragmentManager?.fragments.orEmpty()
        val dialog = fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().firstOrNull()?.dialog ?: return emptyList()
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        dialog.window?.decorView?.let { walk(it) }
        return out
    }
}
