/*
 * Follows a booked video session from its row in the diary feed to ScheduledVideoCallActivity.
 * openTheSessionFromTheFeed logs in and can move the session's start on the stub server. It then
 * calls clickRowInTheFeed, which hosts nav_graph_main_diary, closes the ad dialog and the
 * "OUR_CENTER" fragment, clicks the row and returns the intent the feed started. The test builds
 * the target activity from that intent, so it gets exactly the extras the row put there.
 * sessionController keeps the session screen's controller so tearDown can pause it before the
 * server and Koin stop.
 */
package com.zalnerix.chat.ui.fragments

import android.app.Activity
import android.content.Intent
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.chat.ui.activities.ScheduledVideoCallActivity
import com.zalnerix.chat.ui.activities.VideoCallActivity
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.diary.ui.MainDiaryFragment
import app.dialog.CommercialAdDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.InductionState
import stubserver.StubServer
import com.zalnerix.bravevan.ui.activities.BraveVanActivity
import stubserver.VideoSessionState
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Ana's booked video session (seed: "Nutrition check-in" with Laura), from its row in the classic
 * diary feed (nav_graph_main_diary in a plain host) to ScheduledVideoCallActivity: cancelled
 * before its window, joined inside it. Her induction appointment's row opens its booking detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class ScheduledVideoCallTest {

    private lateinit var server: StubServer
    /**
     * Stays null in the induction test, which never opens the session screen, so tearDown skips
     * the pause.
     */
    private var sessionController: ActivityController<ScheduledVideoCallActivity>? = null

    /** Pausing the session's screen ends its 30 s refresh timer, which would otherwise fire in a later test. */
    @After
    fun tearDown() {
        sessionController?.pause()
        AppHost.stop(::server)
    }

    /** Logs Ana in, moves her session to [start] (when given), and opens it from the feed's row. */
    private fun openTheSessionFromTheFeed(start: Instant? = null): Activity {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        // Without [start] the seed's own date stands, which the first test treats as before the
        // join window.
        start?.let { VideoSessionState.sessions(server)[0].asJsonObject.addProperty("date", utc(it)) }
        val intent = clickRowInTheFeed("Nutrition check-in")
        assertEquals(ScheduledVideoCallActivity::class.java.name, intent.component!!.className)
        // The controller is kept before get(), so tearDown can pause the screen even if a later
        // assertion fails.
        val session = Robolectric.buildActivity(ScheduledVideoCallActivity::class.java, intent).setup().also { sessionController = it }.get()
        AppHost.settle { "Nutrition check-in" in AppHost.texts(session) }
        return session
    }

    /**
     * Formats in the UTC zone with seconds and a literal 'Z' suffix, the form written into the
     * server's session.
     */
    private fun utc(instant: Instant) = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC).format(instant)

    /** The feed (its graph in a plain host) past the ad and the poll: the activity its row [name] starts. */
    private fun clickRowInTheFeed(name: String): Intent {
        // The settings are loaded before the feed opens, so it starts with the member's settings
        // in place.
        AppHost.loadSettings()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val feedHost = controller.get()
        feedHost.setTheme(R.style.Theme_MyApp)
        controller.setup()
        val host = NavHostFragment()
        feedHost.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.setGraph(R.navigation.nav_graph_main_diary)
        // Waits until the nav host's first child fragment is the diary feed before reaching into
        // it.
        AppHost.settle { host.childFragmentManager.fragments.firstOrNull() is MainDiaryFragment }
        val feed = host.childFragmentManager.fragments.first() as MainDiaryFragment
        // The center's ad, then her pending poll, come first.
        var ad: CommercialAdDialog? = null
        // ad is reassigned on every pass, so the one used below is the last lookup, taken once its
        // view exists.
        AppHost.settle { ad = feed.childFragmentManager.findFragmentByTag("CommercialDialog") as CommercialAdDialog?; ad?.view != null }
        (ad!!.binding.thirdView as ToolbarComponent).toolbarBinding.backButton.performClick()
        // The poll appears only after the ad is closed, so the two are handled in this order.
        AppHost.settle { feed.childFragmentManager.findFragmentByTag("OUR_CENTER")?.view != null }
        feed.childFragmentManager.findFragmentByTag("OUR_CENTER")!!.requireView().findViewById<android.view.View>(R.id.ivClose).performClick()

        AppHost.settle { name in AppHost.texts(feedHost) }
        AppHost.row(feedHost, name).performClick()
        // nextStartedActivity removes the intent it returns, so each call reads the next one.
        return shadowOf(feedHost).nextStartedActivity
    }

    private fun Activity.actionButton() = findViewById<Button>(R.id.btn_scheduled_video_call_action)

    @Test
    fun beforeItsWindowTheSessionWaitsAndItsBookingIsCancelled() {
        val session = openTheSessionFromTheFeed()
        val texts = AppHost.texts(session)
        assertTrue(texts.toString(), "Laura" in texts && "Bring your food diary of the week." in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("You can join the video call 10 minutes before it starts") })
        assertEquals("Cancel booking", session.actionButton().text.toString())

        session.actionButton().performClick()
        AppHost.settle { session.isFinishing }
        assertTrue(session.isFinishing)
        assertEquals(0, VideoSessionState.sessions(server).size())
    }

    @Test
    fun insideItsWindowJoinOpensTheGroupCallWithTheRoomsToken() {
        // Starting 300 s from now puts the session inside the 10-minute (600 s) join window the
        // screen describes, so the button turns to joining.
        val session = openTheSessionFromTheFeed(Instant.now().plusSeconds(300))
        assertEquals("Join video call", session.actionButton().text.toString())

        session.actionButton().performClick()
        // peekNextStartedActivity leaves the intent in place, so the nextStartedActivity call
        // after it still returns it.
        AppHost.settle { shadowOf(session).peekNextStartedActivity() != null }
        val call = shadowOf(session).nextStartedActivity
        assertEquals(VideoCallActivity::class.java.name, call.component!!.className)
        assertFalse(call.getBooleanExtra("isOneToOne", true))
        assertEquals("scheduled-701", call.getStringExtra("roomId"))
        // The token lets the member into the session's room, with its professional.
        val (status, room) = AppHost.post("/chat/twilio/rooms/scheduled-701/connect", call.getStringExtra("roomToken"))
        assertEquals(200, status)
        assertTrue(room, "Laura Gil" in room)
    }

    @Test
    fun aSessionNoLongerBookedCantBeCancelledAndTheScreenSaysSo() {
        val session = openTheSessionFromTheFeed()
        // Meanwhile the booking was cancelled from another device.
        VideoSessionState.sessions(server).remove(0)
        session.actionButton().performClick()
        AppHost.settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(session.getString(R.string.txt_generic_error_message), ShadowToast.getTextOfLatestToast())
        assertFalse(session.isFinishing)
    }

    @Test
    fun anInductionAppointmentsRowOpensItsBookingDetail() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        // Booked a day (86,400 s) ahead, so the appointment is still upcoming when the feed lists
        // it.
        InductionState.book(server, 101, 2, 2, utc(Instant.now().plusSeconds(86_400)))
        val intent = clickRowInTheFeed("First workout with a trainer")
        assertEquals(BraveVanActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(BraveVanActivity::class.java, intent).setup().get()
        // The detail shows the assignment: Marc, booked.
        AppHost.settle { "Marc Soler" in AppHost.texts(detail) }
        assertTrue(AppHost.texts(detail).toString(), "Booked" in AppHost.texts(detail))
    }
}
