/*
 * Hosts NavChatFragment in a bare AppCompatActivity, waits for its loading frame to hide, then
 * reads the screen through AppHost's view walks. The list is driven by row clicks, a direct call
 * of the pull-to-refresh listener and edits to the stub server's chat state. Each test starts its
 * own server and logs in, and tearDown passes the property reference so it also works when a test
 * failed before assigning the server.
 */
package com.zalnerix.chat.ui.fragments

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.chat.ui.activities.ConversationActivity
import com.zalnerix.chat.ui.activities.ProfessionalForNewChatActivity
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.ChatState
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/**
 * The old chat list (MyChatFragment) in its host NavChatFragment, as a tab would show it, for
 * Ana: her conversations newest first, then the professional categories, pull to refresh, the
 * ringing video call's card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class MyChatFragmentTest {

    private lateinit var server: StubServer

    @After
    fun tearDown() = AppHost.stop(::server)

    /** NavChatFragment in a plain activity, once the list has loaded. */
    private fun openTheList(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get()
        activity.setTheme(R.style.Theme_MyApp)
        controller.setup()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, NavChatFragment()).commitNow()
        // If frame_loading is missing the comparison stays false, so settle waits out its whole
        // timeout.
        AppHost.settle { activity.findViewById<View>(R.id.frame_loading)?.visibility == View.GONE }
        return activity
    }

    /**
     * Only these names are kept, in view order, so previews and times don't disturb the asserted
     * order; "Physiotherapists" is allowed here yet absent from the expected list, so the check
     * also shows that category is not shown.
     */
    private fun rows(activity: AppCompatActivity) =
        AppHost.texts(activity).filter { it in listOf("Marta Gil", "Sara Pons", "Luis Vega", "Trainers", "Nutritionists", "Physiotherapists") }

    @Test
    fun theConversationsComeNewestFirstThenTheCategoriesAndATapOpensOne() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        // Sara's last message becomes the newest; a chat with no message yet goes last.
        ChatState.conversations(server)[1].asJsonObject.getAsJsonArray("messages")[0].asJsonObject.addProperty("date", "2026-12-15T09:30:00")
        // Opens a new chat with user 202 at center 11, using the login token as bearer; it has no
        // message yet, the case the comment above sends to the end.
        AppHost.post("/chat/chat/conversations", AppHost.loginToken("ana@example.com", "ana-pass-1"), """{"idUser":202,"idCenter":11}""")
        val activity = openTheList()
        assertEquals(listOf("Sara Pons", "Marta Gil", "Luis Vega", "Trainers", "Nutritionists"), rows(activity))

        // row climbs from the name's TextView to the RecyclerView's direct child, so the click
        // reaches the row's own listener; the intent carries the conversation as a Parcelable
        // under "conversation".
        AppHost.row(activity, "Marta Gil").performClick()
        val conversation = shadowOf(activity).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, conversation.component!!.className)
        assertEquals("dlg-1", conversation.getParcelableExtra<ConversationActive>("conversation")!!.id)
        AppHost.row(activity, "Nutritionists").performClick()
        assertEquals(ProfessionalForNewChatActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aCategoryCardShowsItsLabel() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        val activity = openTheList()
        // The label is found among the Trainers row's views by the txt_new_chat string, and a text
        // colour with non-zero alpha is what shows it is drawn.
        val label = AppHost.views(AppHost.row(activity, "Trainers")).filterIsInstance<TextView>()
            .first { it.text.toString() == activity.getString(R.string.txt_new_chat) }
        assertTrue(Color.alpha(label.currentTextColor) > 0)
    }

    @Test
    fun pullToRefreshReadsTheConversationsAgain() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        val activity = openTheList()
        assertTrue("Sure, Friday at 18:00 works." in AppHost.texts(activity))
        val message = ChatState.conversations(server)[0].asJsonObject.getAsJsonArray("messages")[1].asJsonObject
        message.addProperty("message", "See you on Friday then.")

        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_layout_my_chat)
        // A real swipe sets the refreshing state and then calls the listener from a touch gesture,
        // so both are done by hand; the listener is read by reflection because it is private.
        swipe.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        AppHost.settle { "See you on Friday then." in AppHost.texts(activity) }
        assertTrue("See you on Friday then." in AppHost.texts(activity))
        // Still refreshing here would mean the fragment never turned the spinner off after the
        // reload.
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun withoutASessionTheLoadingEndsOnAnEmptyList() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        // Ending the sessions on the server makes the list request fail; the loading frame must
        // still hide, and an adapter that was never set counts as zero rows.
        ChatState.endSessions(server)
        val activity = openTheList()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.frame_loading).visibility)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rv_main_chat).adapter?.itemCount ?: 0)
    }

    @Test
    fun aRingingCallShowsItsCardAndRejectingItStopsTheRinging() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        val activity = openTheList()
        val card = activity.findViewById<View>(R.id.card_videocall_component)
        // Each pass moves the main looper's clock 100 ms, so timed work keeps running until the
        // card turns visible; the texts go into the message if the name is missing.
        AppHost.settle { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); card.visibility == View.VISIBLE }
        assertTrue(AppHost.texts(activity).toString(), "Laura Trainer" in AppHost.texts(activity))

        activity.findViewById<View>(R.id.btn_videocall_reject).performClick()
        // Waits until the server's first room has been marked rejected, then checks the card was
        // hidden too.
        AppHost.settle { ChatState.rooms(server)[0].asJsonObject.get("state").asString == "rejected" }
        assertEquals("rejected", ChatState.rooms(server)[0].asJsonObject.get("state").asString)
        assertEquals(View.GONE, card.visibility)
    }
}
