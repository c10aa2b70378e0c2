/*
 * Books a slot straight into the stub server's state and builds the BookingAction the page expects
 * for that booking. It then launches NavDetailsServicesActivity with that action. The page must
 * show the details it loads from the server. Cancelling through its buttons must leave the server
 * with no service booking.
 */
package booking

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.services.ui.activities.NavDetailsServicesActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.BookingState
import stubserver.StubServer

/**
 * A booked service's page (NavDetailsServicesActivity, opened with the booking's action as the
 * diary hands it; nothing in the app starts it yet): its details from the server, and cancelling
 * it frees the slot.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class BookedServiceTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    /**
     * Today's date in UTC as yyyy-MM-dd, so "…T11:00:00Z" falls on today in UTC whatever the
     * device's time zone.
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
     * Waits for the text, then clicks the first match when several nodes show it.
     */
    private fun click(text: String) {
        AppHost.waitForText(compose, text)
        compose.onAllNodesWithText(text).onFirst().performClick()
    }

    @Test
    fun aBookedServiceIsShownAndCancelled() {
        // The 21 here is the service that the action names with idService.
        BookingState.takeSlot(server, 21, 101, 2, "${today}T11:00:00Z")
        // single() fails unless exactly one booking exists, and its id becomes idScheduleService.
        val id = BookingState.serviceBookings(server).single().get("id").asInt
        val action = BookingAction(
            idType = DiaryActivityActions.SERVICE.id, name = "Sports massage", idService = 21,
            idScheduleService = id, date = "${today}T11:00:00Z"
        )
        val intent = Intent(ApplicationProvider.getApplicationContext(), NavDetailsServicesActivity::class.java)
            .putExtra("bookingAction", action)
        ActivityScenario.launch<NavDetailsServicesActivity>(intent).use {
            // The provider's name and the service's text are loaded from the server.
            AppHost.waitForText(compose, "Marc Soler")
            AppHost.waitForText(compose, "45 minutes of sports massage")
            click("Cancel booking")
            click("Confirm")
            AppHost.waitForText(compose, "The service has been cancelled.")
            // After the cancel, the server holds no service booking.
            assertTrue(BookingState.serviceBookings(server).isEmpty())
        }
    }
}
