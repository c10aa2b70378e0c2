package booking

import android.app.Application
import android.os.Bundle
import android.os.Parcel
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.booking.repository.FavoriteActivitiesRepository
import app.repository.LoginRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.zalnerix.booking.ui.activities.BookingActivity
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/**
 * A class's detail, opened from the timetable: booking it (the server takes a place and its
 * booking hub confirms), then cancelling it; marking its activity a favourite; the attendees who
 * show a public profile, and one's profile.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox (instrumentedPackages): the tests before it in the shared one leave it drawing late frames.
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp", instrumentedPackages = ["booking.details"])
class ClassDetailTest {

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

    @Test
    fun bookingAClassConfirmsItAndCancellingFreesIt() {
        ActivityScenario.launch(BookingActivity::class.java).use {
            waitForText("Yoga")
            compose.onNodeWithText("Yoga", substring = true).performClick()
            waitForText("0 of 2 places booked")
            // Its times, level and length, as the server sends them.
            compose.onNodeWithText("18:00-19:00").assertExists()
            compose.onNodeWithText("3").assertExists()
            compose.onNodeWithText("60 min").assertExists()

            compose.onNodeWithText("Book").performClick()
            waitForText("Your booking is confirmed.")
            compose.onNodeWithText("Not needed").performClick()
            waitForText("1 of 2 places booked")

            // A reload's last event may replace the dialog's: tap again until it opens.
            var taps = 0
            compose.waitUntil(15_000) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
                if (taps++ % 100 == 0) compose.onAllNodesWithText("Cancel booking")[0].performClick()
                compose.onAllNodesWithText("Do you want to cancel the booking?").fetchSemanticsNodes().isNotEmpty()
            }
            compose.onAllNodesWithText("Yes")[0].performClick()
            waitForText("0 of 2 places booked")
            compose.onNodeWithText("Book").assertExists()
            // The detail's saved state (the class with its trainer) goes into a parcel, as Android writes it.
            it.onActivity { a -> Parcel.obtain().writeBundle(Bundle().also { b -> InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(a, b) }) }
        }
    }

    @Test
    fun markingAFavouriteAndOpeningAnAttendeesPublicProfile() {
        ActivityScenario.launch(BookingActivity::class.java).use {
            waitForText("Spinning")
            compose.onNodeWithText("Spinning", substring = true).performClick()
            // Ben shows his public profile; the other places are free.
            waitForText("Ben B.")

            compose.onNodeWithContentDescription("Favourite").performClick()
            compose.waitUntil(10_000) {
                val favourites = runBlocking { get<FavoriteActivitiesRepository>(FavoriteActivitiesRepository::class.java).getFavoriteActivities() }
                (favourites as? Result.Success)?.data?.any { it.idActivity == 1 } == true
            }

            compose.onNodeWithText("Ben B.").performClick()
            waitForText("Public profile")
            assertEquals(1, compose.onAllNodesWithText("1 other attendees").fetchSemanticsNodes().size)
        }
    }
}
