package app.center

import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import app.repository.LoginRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.zalnerix.booking.ui.activities.BookingActivity
import com.zalnerix.diet.ui.activities.DietActivity
import com.zalnerix.home.CenterTabScreen
import data.Result
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The "my center" tab (CenterTabScreen, as HomeActivity's center tab shows it): the center's
 * sections and contacts from its custom-app data; a section opens its screen, a contact dials,
 * a diet tile opens the member's diet, or says so where her settings give no diets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class CenterTabTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private lateinit var server: StubServer
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun logIn() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
    }

    @After
    fun stop() = AppHost.stop(server)

    private fun waitForText(text: String) = AppHost.waitForText(compose, text)

    private fun nextStarted(): Intent? = shadowOf(compose.activity).nextStartedActivity

    @Test
    fun sectionsAndContactsOpenTheirTargets() {
        compose.setContent { CenterTabScreen() }
        waitForText("Book a class")
        compose.onNodeWithText("My center").assertExists()
        compose.onNodeWithText("Services").assertExists()

        compose.onNodeWithText("Book a class").performClick()
        assertEquals(BookingActivity::class.java.name, nextStarted()?.component?.className)

        compose.onNodeWithText("Call").performClick()
        val dial = nextStarted()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:600111222", dial.dataString)

        // The videos section opens the videos; ana's center offers diets: her diet tile opens hers.
        compose.onNodeWithText("Videos").performClick()
        assertEquals("com.zalnerix.dalvotix.ui.activity.DalvoTixActivity", nextStarted()?.component?.className)
        compose.onNodeWithText("My diet").performClick()
        var diet: Intent? = null
        compose.waitUntil(10_000) { diet = nextStarted(); diet != null }
        assertEquals(DietActivity::class.java.name, diet?.component?.className)
    }

    /** Dora's settings give no diets: the diet tile says so instead of opening the diet. */
    @Test
    fun aDietTileWithoutDietsSaysSo() {
        AppHost.logIn("dora@example.com", "dora-pass-4")
        AppHost.loadSettings()
        compose.setContent { CenterTabScreen() }
        waitForText("My diet")
        compose.onNodeWithText("My diet").performClick()
        waitForText("You have no diet")
        assertEquals(null, nextStarted())
    }
}
