package booking

import android.app.Application
import android.content.Intent
import android.provider.CalendarContract
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.booking.repository.BookingPlacesRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.booking.ui.activities.BookingActivity
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import com.zalnerix.common.entities.uimodel.booking.maps.MapPlace
import com.zalnerix.common.ui.activities.WebViewActivity
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.ClassState
import stubserver.StubServer
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * The class detail's other actions: joining and leaving the waiting list of a full class (and the server's
 * refusal once a place is free again), choosing
 * a seat on the place map and adding the booking to the device calendar, and opening a streamed
 * class's link, and a premium class's fee (the credits page it leads to).
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox, like ClassDetailTest's: earlier tests in a shared one leave it drawing late frames.
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp", instrumentedPackages = ["booking.details", "booking.viewmodel"])
class ClassDetailActionsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun logIn() {
        AppHost.forgetBookingHub()
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
    }

    @After
    fun stop() = AppHost.stop(server)

    private fun waitForText(text: String) = AppHost.waitForText(compose, text, runClock = true)

    private fun text(id: Int) = app.getString(id)

    /** The main button shows [label] and takes clicks again (the class's places have come). */
    private fun waitEnabled(label: String) = compose.waitUntil(15_000) {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        compose.onAllNodes(hasText(label) and isEnabled() and hasClickAction()).fetchSemanticsNodes().isNotEmpty()
    }

    private fun shown(label: String) = compose.onAllNodesWithText(label).fetchSemanticsNodes().isNotEmpty()

    /**
     * Clicks the main button showing [label] until [done]: the detail reloads twice as it opens
     * (its start and its first resume), and a reload's last event replaces an action's answer.
     */
    private fun clickUntil(label: String, done: () -> Boolean) = compose.waitUntil(15_000) {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        if (!done()) compose.onAllNodes(hasText(label) and isEnabled() and hasClickAction()).fetchSemanticsNodes()
            .firstOrNull()?.let { compose.onNode(hasText(label) and isEnabled() and hasClickAction()).performClick() }
        done()
    }

    /** Ben (and Carla, filling it) take places in Yoga. */
    private fun bookYoga(vararg members: Pair<String, String>) = members.forEach {
        assertEquals(200, AppHost.post("/booking/schedules/502/book", AppHost.loginToken(it.first, it.second)).first)
    }

    private val ben = "ben@example.com" to "ben-pass-2"
    private val carla = "carla@example.com" to "carla-pass-3"

    /** Opens [name]'s detail from the timetable; its places have come once Ben shows among the attendees. */
    private fun open(name: String) {
        waitForText(name)
        compose.onNodeWithText(name, substring = true).performClick()
        waitForText("Ben B.")
    }

    /** Opens [name]'s detail from the timetable, runs [act] and returns the intent the app then starts. */
    private fun startedBy(name: String, act: () -> Unit): Intent {
        var started: Intent? = null
        ActivityScenario.launch(BookingActivity::class.java).use { scenario ->
            open(name)
            act()
            compose.waitUntil(30_000) {
                scenario.onActivity { started = started ?: shadowOf(it).nextStartedActivity }
                started != null
            }
        }
        return started!!
    }

    @Test
    fun joiningAndLeavingTheWaitingListOfAFullClass() {
        bookYoga(ben, carla)
        ActivityScenario.launch(BookingActivity::class.java).use {
            open("Yoga")
            clickUntil(text(R.string.txt_join_waiting_list)) { shown(text(R.string.txt_leave_wailting_list)) }
            waitEnabled(text(R.string.txt_leave_wailting_list))

            clickUntil(text(R.string.txt_leave_wailting_list)) { shown(text(R.string.btn_txt_confirm)) }
            compose.onNodeWithText(text(R.string.btn_txt_confirm)).performClick()
            waitEnabled(text(R.string.txt_join_waiting_list))
        }
    }

    @Test
    fun joiningTheWaitingListOnceAPlaceIsFreeShowsTheServersRefusal() {
        bookYoga(ben, carla)
        ActivityScenario.launch(BookingActivity::class.java).use {
            open("Yoga")
            // Carla cancels while Ana's detail still shows the class full.
            assertEquals(200, AppHost.post("/booking/schedules/502/cancel", AppHost.loginToken(carla.first, carla.second)).first)
            clickUntil(text(R.string.txt_join_waiting_list)) { shown("The class still has free places: book one.") }
        }
    }

    @Test
    fun aChosenSeatIsBookedAndTheClassGoesToTheCalendar() {
        val intent = startedBy("Spinning") {
            compose.onNodeWithText("1 of 5 places booked").assertExists()
            compose.onNodeWithText("3").performClick()
            compose.onNodeWithText(text(R.string.txt_btn_reserve)).performClick()
            waitForText(text(R.string.txt_booked_success))
            compose.onNodeWithText(text(R.string.txt_add_to_calendar)).performClick()
        }
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals("Spinning", intent.getStringExtra(CalendarContract.Events.TITLE))
        // From the class's start to its end.
        assertEquals("09:00-09:45", "%tR-%tR".format(intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0), intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0)))
        val places = runBlocking { get<BookingPlacesRepository>(BookingPlacesRepository::class.java).getBookingPlaces(501) }
        val mine = (places as Result.Success).data.bookingPlaceMap!!.mapRoomPlaces.values.flatMap { it.values }
            .filterIsInstance<MapPlace.UserMapPlace>().single { it.state == PlaceReservationState.YOUR_PLACE }
        assertEquals("3", mine.name)
    }

    @Test
    fun aStreamedClassOpensItsLink() {
        ClassState.set(server, 502, "urlStreaming", "https://meet.example.com/yoga-502")
        bookYoga(ben)
        val intent = startedBy("Yoga") {
            waitForText(text(R.string.txt_streaming_label))
            // A reload's last event may replace the link's: tap again until it opens.
            var taps = 0
            compose.waitUntil(15_000) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
                if (taps++ % 100 == 0) compose.onNodeWithText(text(R.string.txt_streaming_label)).performClick()
                shadowOf(app).peekNextStartedActivity() != null
            }
        }
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://meet.example.com/yoga-502", intent.dataString)
    }

    /** A premium class's fee button in the bar (Yoga costs 3 credits): its price, then the web page to buy credits. */
    @Test
    fun thePremiumButtonOpensTheCreditsPage() {
        var started: Intent? = null
        ActivityScenario.launch(BookingActivity::class.java).use { scenario ->
            AppHost.waitForText(compose, "Yoga", runClock = true)
            compose.onNodeWithText("Yoga", substring = true).performClick()
            // The detail has opened once its places show.
            compose.waitUntil(15_000) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
                compose.onAllNodesWithText("places booked", substring = true).fetchSemanticsNodes().isNotEmpty()
            }
            val premium = app.getString(R.string.txt_service_premium)
            val getCredits = app.getString(R.string.btn_txt_acquire_credits)
            // The fee button stands clear of the favourite mark: a finger hits the one it means.
            val fee = compose.onNode(hasText(premium) and hasClickAction()).fetchSemanticsNode().boundsInRoot
            val favourite = compose.onNodeWithContentDescription(app.getString(R.string.txt_favorite)).fetchSemanticsNode().boundsInRoot
            assertFalse("$fee overlaps $favourite", fee.overlaps(favourite))
            // The detail reloads as it opens, and a reload's event replaces the dialog's: tap until it stays.
            compose.waitUntil(15_000) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
                val shown = compose.onAllNodesWithText(getCredits).fetchSemanticsNodes().isNotEmpty()
                if (!shown) compose.onNode(hasText(premium) and hasClickAction()).performClick()
                shown
            }
            assertTrue(compose.onAllNodesWithText("3 credits").fetchSemanticsNodes().isNotEmpty())
            compose.onNodeWithText(getCredits).performClick()
            compose.waitUntil(15_000) {
                scenario.onActivity { started = started ?: shadowOf(it).nextStartedActivity }
                started != null
            }
        }
        assertEquals(WebViewActivity::class.java.name, started!!.component?.className)
        assertTrue(started!!.getStringExtra("URL_CUSTOM"), started!!.getStringExtra("URL_CUSTOM")!!.contains("easy_query_redirect_credits"))
        // The page the address leads to: her credits and plans.
        val page = URL(started!!.getStringExtra("URL_CUSTOM")).readText()
        assertTrue(page, page.contains("Ana Ruiz") && page.contains("Credits: 12") && page.contains("Unlimited monthly"))
    }
}
