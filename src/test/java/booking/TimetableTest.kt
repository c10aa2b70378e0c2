package booking

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.repository.LoginRepository
import com.Zaltalin.TgApp.AppHost
import com.zalnerix.booking.ui.activities.BookingActivity
import data.Result
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.Zaltalin.TgApp.DisplayContextShadow
import stubserver.StubServer

/**
 * The class timetable as the center tab's booking section opens it (BookingActivity with no
 * class): today's classes of the member's center, searched by activity or trainer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class TimetableTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun logIn() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
    }

    @After
    fun stop() = AppHost.stop(server)

    private fun waitForText(text: String) = AppHost.waitForText(compose, text)

    @Test
    fun todaysClassesShowAndTheSearchNarrowsThemOrSaysThereAreNone() {
        ActivityScenario.launch(BookingActivity::class.java).use {
            waitForText("Yoga")
            compose.onNodeWithText("Spinning", substring = true).assertExists()
            // Another center's yoga class of the same day is not in the member's timetable.
            assertEquals(1, compose.onAllNodesWithText("Yoga", substring = true).fetchSemanticsNodes().size)

            compose.onNodeWithText("Search activities").performTextInput("marc")
            compose.waitUntil(10_000) {
                compose.onAllNodesWithText("Spinning", substring = true).fetchSemanticsNodes().isEmpty()
            }
            // Marc Soler teaches the yoga class.
            compose.onNodeWithText("Yoga", substring = true).assertExists()

            // A search nothing matches says so.
            compose.onNodeWithText("marc").performTextInput(" boxing")
            waitForText("There are no classes on this day.")
        }
    }
}
