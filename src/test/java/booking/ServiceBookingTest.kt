/*
 * Each test launches ServicesActivity over a stub server that logIn starts with Ana logged in and
 * stop shuts down, drives the screens by their visible text, then reads or changes the server's
 * records through BookingState. click waits for a text before tapping it, and openService chains
 * two clicks from category to service, so each step waits for the screen it needs. assertPage
 * takes the intent the app starts, checks that it opens WebViewActivity, and fetches the address
 * it carries to check the page the server returns.
 */
package booking

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.zalnerix.common.ui.activities.WebViewActivity
import com.zalnerix.services.ui.activities.ServicesActivity
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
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
import stubserver.BookingState
import stubserver.StubServer

/**
 * Booking a service slot from the center's services (ServicesActivity): a day's slots by
 * professional, confirm, the booked slot to cancel; the server's answers for a slot just taken
 * and for a service paid in credits, and the fees and credits pages it leads to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class ServiceBookingTest {

    /**
     * An empty rule: it launches nothing itself, so each test's ActivityScenario supplies the
     * Compose content its queries read.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set in logIn and handed to BookingState to read or change what the server holds.
     */
    private lateinit var server: StubServer

    /**
     * Today's date in UTC as yyyy-MM-dd; with the T10:00:00Z suffix it gives the instant a booked
     * 10:00 slot is expected to carry. Locale.US keeps the digits ASCII.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())

    @Before
    fun logIn() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
    }

    @After
    fun stop() = AppHost.stop(server)

    /**
     * Unlike the class-detail tests, this wait passes no runClock flag.
     */
    private fun waitForText(text: String) = AppHost.waitForText(compose, text)

    /**
     * Waits for the text, then clicks the first node that carries it, so a text shown on more than
     * one node gets one click instead of failing a single-node lookup.
     */
    private fun click(text: String) {
        waitForText(text)
        compose.onAllNodesWithText(text).onFirst().performClick()
    }

    private fun openService(category: String, service: String) {
        click(category)
        click(service)
    }

    @Test
    fun aSlotIsBookedAndThenCancelled() {
        ActivityScenario.launch(ServicesActivity::class.java).use {
            openService("Physiotherapy", "Sports massage")
            waitForText("10:00 - 10:45")
            compose.onAllNodesWithText("Laura").onFirst().assertExists()
            click("Book appointment")
            click("Confirm")
            waitForText("Your booking is confirmed.")
            // single() also asserts that exactly one service booking exists; 101 is the user id
            // the booking made as Ana carries.
            val booked = BookingState.serviceBookings(server).single()
            assertEquals(101, booked.get("idUser").asInt)
            assertEquals("${today}T10:00:00Z", booked.get("date").asString)
            // Dismisses the dialog that follows the confirmation before the booked slot's cancel
            // button is used.
            click("Not needed")
            click("Cancel appointment")
            waitForText("Do you want to cancel this service?")
            click("Confirm")
            waitForText("The service has been cancelled.")
            // Cancelling removes the booking from the server, not only from the screen.
            assertTrue(BookingState.serviceBookings(server).isEmpty())
        }
    }

    @Test
    fun aSlotTakenMeanwhileIsRefused() {
        ActivityScenario.launch(ServicesActivity::class.java).use {
            openService("Physiotherapy", "Sports massage")
            waitForText("10:00 - 10:45")
            // The slot is taken by user 102 after the screen has listed it, so the app still
            // offers it and only the booking call meets the refusal.
            BookingState.takeSlot(server, 21, 102, 1, "${today}T10:00:00Z")
            click("Book appointment")
            click("Confirm")
            waitForText("That slot has just been taken.")
            // Only the other member's booking stays; Ana's attempt added none.
            assertEquals(102, BookingState.serviceBookings(server).single().get("idUser").asInt)
        }
    }

    @Test
    fun aServicePaidInCreditsSpendsThem() {
        ActivityScenario.launch(ServicesActivity::class.java).use { scenario ->
            openService("Personal training", "Nutrition consultation")
            waitForText("09:00 - 09:30")
            click("Book appointment")
            click("Confirm")
            // For a service paid in credits the server answers with this choice instead of booking
            // at once.
            waitForText("You can see the fees or pay with your credits.")
            // The fees page names her, the service and her wallet; then she books with her credits.
            click("See fees")
            // Reads the intent See fees started: the page then still shows 12 credits, before any
            // are spent.
            scenario.onActivity { assertPage(shadowOf(it).nextStartedActivity, "Ana Ruiz", "Nutrition consultation", "Credits: 12", "Unlimited monthly") }
            click("Book appointment")
            click("Confirm")
            click("Use credits")
            waitForText("Your booking is confirmed.")
            // The wallet goes from 12 to 7, so this consultation is expected to cost 5 credits.
            assertEquals(7, BookingState.wallet(server, 101).get("credits").asInt)
        }
    }

    @Test
    fun withoutEnoughCreditsTheMemberIsSentToBuyThem() {
        // Set before the activity starts: 2 credits, fewer than the 5 the consultation costs, so
        // Use credits must be refused.
        BookingState.wallet(server, 101).addProperty("credits", 2)
        ActivityScenario.launch(ServicesActivity::class.java).use { scenario ->
            openService("Personal training", "Nutrition consultation")
            click("Book appointment")
            click("Confirm")
            click("Use credits")
            waitForText("You don't have enough credits.")
            // The refusal leaves no booking on the server.
            assertTrue(BookingState.serviceBookings(server).isEmpty())
            click("Get credits")
            scenario.onActivity { activity ->
                val next = shadowOf(activity).nextStartedActivity
                assertTrue(next.getStringExtra("URL_CUSTOM")!!.contains("easy_query_redirect_credits"))
                // The page reflects the wallet as changed in this test, showing 2 credits rather
                // than 12.
                assertPage(next, "Ana Ruiz", "Credits: 2", "Unlimited monthly")
            }
        }
    }

    /** The web page [started] opens (the address the app hands on, through its redirect) names [data]. */
    private fun assertPage(started: Intent, vararg data: String) {
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        // readText fetches the page from the address in URL_CUSTOM; each check passes the whole
        // page as its message, so a failure shows what was served.
        val page = URL(started.getStringExtra("URL_CUSTOM")).readText()
        data.forEach { assertTrue(page, page.contains(it)) }
    }
}
