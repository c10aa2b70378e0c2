/*
 * Opens the conversation screen directly, with an intent that carries a conversation row, and
 * checks what it shows and sends against the stub server. setUp starts the server, logs in with a
 * real request and stores the token with user id 101. The token is also kept in a field, so
 * serverMessages can read the server's copy of the conversation over plain HTTP. Each test builds
 * the activity through Robolectric and waits with AppHost.settle for the expected state before
 * asserting.
 */
package app.conversation

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.chat.ui.activities.ConversationActivity
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * A conversation as the chat tab opens it (ConversationActivity with the conversation's row),
 * logged in as the seed's first member, against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class ConversationTest {

    private lateinit var server: StubServer
    /**
     * Kept for the direct HTTP reads in serverMessages.
     */
    private lateinit var token: String
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
        token = AppHost.loginToken("ana@example.com", "ana-pass-1")
        AppHost.keepToken(token, 101)
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    /** The conversation's messages as the chat server holds them. */
    private fun serverMessages(): String {
        // A page size of 20 covers the two seeded messages plus the one sent in the test; the
        // status code is not checked before reading.
        val connection = URL("http://127.0.0.1:${AppHost.PORT}/chat/chat/dialogs/dlg-1/messages?pageSize=20").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        // Returns the raw JSON as text, and callers count or search it as a string instead of
        // parsing it.
        return connection.inputStream.bufferedReader().readText()
    }

    @Test
    fun theMemberReadsTheConversationAndSendsAMessage() {
        // The conversation row is passed as an extra, with staffcategory put as an explicit null
        // String.
        val intent = Intent(context, ConversationActivity::class.java)
            .putExtra("conversation", ConversationActive(id = "dlg-1", name = "Marta Gil"))
            .putExtra("staffcategory", null as String?)
        val activity = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
        // Waits until the newest seeded message is on screen, so the list has loaded before its
        // text is read.
        AppHost.settle { "Sure, Friday at 18:00 works." in AppHost.texts(activity) }
        val texts = AppHost.texts(activity)
        assertTrue(texts.toString(), "Marta Gil" in texts && "Hi Marta, can we move Thursday's session?" in texts)

        // An empty message is not sent.
        activity.findViewById<View>(R.id.btn_consersation_send_message).performClick()
        // A fixed wait, because an unsent message leaves nothing on screen to wait for.
        AppHost.settle(1_000)
        // Counting "message" keys in the raw JSON: 2 matches the two seeded messages shown above,
        // so the empty send added nothing on the server.
        assertEquals(2, Regex("\"message\"").findAll(serverMessages()).count())

        val input = activity.findViewById<EditText>(R.id.et_conversation_message)
        input.setText("See you on Friday")
        activity.findViewById<View>(R.id.btn_consersation_send_message).performClick()
        // Sent: the input clears and the message shows in the list.
        AppHost.settle { input.text.isEmpty() && "See you on Friday" in AppHost.texts(activity) }
        assertEquals("", input.text.toString())
        assertTrue("See you on Friday" in AppHost.texts(activity))
        // The server's copy holds the text as a JSON value, so the message was posted and not only
        // shown on screen.
        assertTrue(serverMessages().contains("\"message\":\"See you on Friday\""))
    }

    @Test
    fun aConversationTheServerDoesNotHoldOffersToTryAgain() {
        val intent = Intent(context, ConversationActivity::class.java)
            .putExtra("conversation", ConversationActive(id = "dlg-unknown", name = "Nobody"))
        // Cast to FragmentActivity to reach its support fragment manager.
        val activity = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get() as FragmentActivity
        // Looks one level down, in each fragment's child fragments, where the try-again dialog is
        // expected.
        val fragments = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments } }
        // settle waits for the dialog, and the assertion after it fails the test if the dialog
        // never appeared.
        AppHost.settle { fragments().any { it.tag == "TRY_AGAIN_DIALOG" } }
        assertTrue(fragments().any { it.tag == "TRY_AGAIN_DIALOG" })
    }
}
