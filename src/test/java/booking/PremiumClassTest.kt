package booking

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.booking.ui.activities.BookingActivity
import com.zalnerix.common.ui.activities.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.ClassState
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/** A premium class's fee button in the class detail's bar: its price, then the web page to buy credits. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp", instrumentedPackages = ["booking.details", "booking.viewmodel"])
class PremiumClassTest {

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

    @Test
    fun thePremiumButtonOpensTheCreditsPage() {
        ClassState.set(server, 502, "credits", "3")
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
    }
}
