/*
 * Opens a program event the way the profile's calendar does and checks what the screen does with
 * it. Before each test a member logs in against the stub server and is assigned a program, and its
 * identifier feeds every event that open builds. open runs the launcher, takes the activity it
 * started from Robolectric's record and launches it for real. One test waits for the workout's
 * text; the other polls until the activity is finishing.
 */
package app.training.calendar

import android.app.Activity
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation5.EditableCalendarEventLauncher
import app.repository.LoginRepository
import app.workout.repository.WorkoutProgramsRepository
import calendarlog.CalendarEvent
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.CenterPreferences
import preferences.DeviceTokenPreference
import preferences.LoginPreferences
import stubserver.StubServer

/**
 * A program event opened from the profile's calendar (EditableCalendarEventLauncher): the event of
 * the member's program shows; an event the program doesn't hold closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class ProgramEventTest {

    /**
     * Starts no content itself; it only lets the tests find Compose nodes inside the activity that
     * ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var program: String

    @Before
    fun setUp() {
        // Each test gets a fresh stub server, stopped again in tearDown.
        server = AppHost.startServer()
        AppHost.online()
        // The repository is built by hand, but its second dependency comes from the Koin container
        // the app host has already started.
        val login = LoginRepository(context, GlobalContext.get().get(), LoginPreferences(context), CenterPreferences(context), DeviceTokenPreference(context))
        runBlocking {
            // The cast fails setUp with a ClassCastException if login does not return
            // Result.Success.
            val accounts = (login.login("ana@example.com", "ana-pass-1") as Result.Success).value
            login.saveAccount(accounts.first())
            // Ana takes the "Get started" program; its events are in her calendar.
            program = (GlobalContext.get().get<WorkoutProgramsRepository>().assignProgram("p-start") as Result.Success).value
        }
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    /**
     * The assigned program's value goes into the event as auth; the event name picks which of its
     * events to show.
     */
    private fun open(event: String) =
        EditableCalendarEventLauncher(context).invoke(CalendarEvent(auth = program, name = event, sessionCalendarId = 0)).let {
            // Under Robolectric the launcher's startActivity is only recorded, so
            // nextStartedActivity pulls that intent and ActivityScenario starts the activity from
            // it.
            ActivityScenario.launch<Activity>(shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity)
        }

    @Test
    fun aProgramEventFromTheCalendarShowsItsWorkout() {
        open("e-1").use {
            AppHost.waitForText(compose, "Leg day")
        }
    }

    @Test
    fun anEventTheProgramLacksClosesTheScreen() {
        open("e-9").use { scenario ->
            var finishing = false
            // Polls for up to 10 seconds; onActivity reads isFinishing on the main thread, which a
            // lambda run from the test thread cannot do directly.
            compose.waitUntil(10_000) {
                scenario.onActivity { finishing = it.isFinishing }
                finishing
            }
            assertTrue(finishing)
        }
    }
}
