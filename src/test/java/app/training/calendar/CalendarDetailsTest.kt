/*
 * Checks the calendar's booked-class details screen. The launcher is called as the profile calls
 * it, and Robolectric records the activity start instead of running it. The test then launches the
 * recorded intent and reads the Compose nodes. The empty compose rule attaches to whatever
 * activity the scenario starts.
 */
package app.training.calendar

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation5.BookedActivityLauncher
import com.zalnerix.common.entities.api.training.BookedActivity
import com.zalnerix.training.calendar.activity.CalendarDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.Zaltalin.TgApp.DisplayContextShadow

/** The calendar's detail screen, opened as the profile's launchers open it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class CalendarDetailsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // Koin is stopped so that the next test can start it again.
        stopKoin()
    }

    @Test
    fun aBookedClassShowsItsNameDateAndHour() {
        // Given an ISO date and a 24-hour time; the checks below expect the date back as
        // day/month/year.
        val booked = BookedActivity("", "Spinning", "2026-12-16", "18:30", 45)
        // The launcher starts the details activity; the test starts what it asked for.
        BookedActivityLauncher(context).invoke(booked)
        // A start from the application context is only recorded by Robolectric, so the intent is
        // taken from that record.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(CalendarDetailsActivity::class.java.name, intent.component!!.className)
        ActivityScenario.launch<CalendarDetailsActivity>(intent).use {
            compose.waitForIdle()
            compose.onNodeWithText("Spinning").assertExists()
            // Substring matching lets the date and hour pass even when their node holds other text
            // too.
            compose.onNodeWithText("16/12/2026", substring = true).assertExists()
            compose.onNodeWithText("18:30", substring = true).assertExists()
        }
    }
}
