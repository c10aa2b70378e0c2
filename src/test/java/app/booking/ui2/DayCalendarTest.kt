/*
 * Drives the profile tab's log calendar through HomeActivity's UI and through CalendarViewModel
 * directly, against a stub server logged into before each test. Logs are written through the
 * calendar repository, then a new view model loads them, and AppHost.settle waits on its uiState.
 * All dates come from today in UTC and otherDay, which always falls in the same month but on a
 * different day.
 */
package app.booking.ui2

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.calendar.ui.CalendarEventType
import app.calendar.viewmodel.CalendarViewModel
import app.repository.CalendarRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.google.firebase.FirebaseApp
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.home.HomeActivity
import com.zalnerix.training.calendar.activity.RegisterLogsInCalendarActivity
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
import stubserver.StubServer
import java.text.DateFormatSymbols
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * The profile tab's day calendar of training logs (CalendarContent in ProfileHomeScreen's activity
 * tab, on CalendarViewModel): the month's logs from the stub server grouped by day, another day
 * picked, and its "Log activity" button opening the log screen for the selected day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class DayCalendarTest {

    /**
     * An empty compose rule is used because the test itself launches HomeActivity through
     * ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Taken in UTC, the same zone as the Z timestamps that log() sends.
     */
    private val today = LocalDate.now(ZoneOffset.UTC)
    /**
     * otherDay is the 1st, or the 2nd when today is the 1st. On the 15th it is the 1st; on the 1st
     * it is the 2nd; it never leaves today's month.
     */
    private val otherDay = today.withDayOfMonth(if (today.dayOfMonth == 1) 2 else 1)

    @Before
    fun setUp() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    /** Logs class or sport [idGroup] on [day] through the app's calendar repository. */
    private fun log(idGroup: Int, day: LocalDate) = runBlocking {
        // Every log is sent with idSport -1, the given idGroup, noon UTC of the day, and a
        // duration of 3600.
        GlobalContext.get().get<CalendarRepository>().registerNewActivityOrSport(
            ParamsRegisterNewActivityOrSport(idSport = -1, idGroup = idGroup, datePerformed = "${day}T12:00:00Z", duration = 3600)
        )
    }

    /**
     * Returns a Boolean instead of asserting, so it can serve as a waitUntil condition.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theActivityTabShowsTheDayAndLogsAnActivityOnIt() {
        // The notification permission and Firebase are set up before HomeActivity is launched.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        FirebaseApp.initializeApp(app)
        ActivityScenario.launch(HomeActivity::class.java).use {
            compose.waitUntil(30_000) { shown("Me") }
            compose.onNodeWithText("Me").performClick()
            compose.waitUntil(10_000) { shown("Activity") }
            compose.onNodeWithText("Activity").performClick()
            // The month name comes from the default locale's DateFormatSymbols with its first
            // letter upper-cased. %02d pads the day, so the 5th reads "05".
            val month = DateFormatSymbols.getInstance().months[today.monthValue - 1].replaceFirstChar { it.titlecase() }
            AppHost.waitForText(compose, "%02d %s | %d".format(today.dayOfMonth, month, today.year))

            compose.onNodeWithText("Log activity").performClick()
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(RegisterLogsInCalendarActivity::class.java.name, opened.component!!.className)
            // The opened screen's timeInMillis extra is read into a Calendar in the default zone;
            // a missing extra reads as 0.
            val day = java.util.Calendar.getInstance().apply { timeInMillis = opened.getLongExtra("timeInMillis", 0) }
            assertEquals(today.dayOfMonth, day[java.util.Calendar.DAY_OF_MONTH])
        }
    }

    @Test
    fun theMonthsLogsAreGroupedByDay() {
        log(3, today) // Pilates
        log(14, otherDay) // Cycling
        val calendar = CalendarViewModel(GlobalContext.get().get(), GlobalContext.get().get())
        calendar.loadWorkoutsCalendar()
        // The load is asynchronous, so the test waits until calendarLogs is non-empty before
        // checking it.
        AppHost.settle { calendar.uiState.value.calendarLogs.isNotEmpty() }
        // calendarLogs holds day strings, and both logged days must be among them. The message
        // prints the list if the check fails.
        assertTrue(calendar.uiState.value.calendarLogs.toString(), calendar.uiState.value.calendarLogs.containsAll(listOf(today.toString(), otherDay.toString())))
        // Today is selected after the load, with today's log only.
        assertEquals(listOf("Pilates"), calendar.uiState.value.calendarLogsInDay.map { it.title })
        // single() also requires exactly one log on today.
        assertEquals(CalendarEventType.WORKOUT, calendar.uiState.value.calendarLogsInDay.single().type)

        calendar.selectDay(otherDay.toString())
        AppHost.settle { calendar.uiState.value.calendarLogsInDay.any { it.title == "Cycling" } }
        assertEquals(listOf("Cycling"), calendar.uiState.value.calendarLogsInDay.map { it.title })
        // controlCalendar must follow the selected day.
        assertEquals(otherDay.dayOfMonth, calendar.controlCalendar[java.util.Calendar.DAY_OF_MONTH])
    }

    @Test
    fun aDayPickedBehindUtcStaysThatDay() {
        val zone = java.util.TimeZone.getDefault()
        // New York is behind UTC, so a day read at UTC midnight would land on the previous local
        // day. The test checks that the selected day is kept as picked.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"))
        try {
            val calendar = CalendarViewModel(GlobalContext.get().get(), GlobalContext.get().get())
            calendar.selectDay(otherDay.toString())
            assertEquals(otherDay.dayOfMonth, calendar.controlCalendar[java.util.Calendar.DAY_OF_MONTH])
        } finally {
            // The default zone is restored even on failure, so later tests in the same JVM run in
            // the original zone.
            java.util.TimeZone.setDefault(zone)
        }
    }

    @Test
    fun withoutTheServerTheMonthIsEmpty() {
        log(3, today)
        // The server is stopped after the log is written, so the month's load cannot reach it.
        server.stop()
        val calendar = CalendarViewModel(GlobalContext.get().get(), GlobalContext.get().get())
        calendar.loadWorkoutsCalendar()
        // loading is already true when loadWorkoutsCalendar returns, before its request has
        // finished.
        assertTrue(calendar.uiState.value.loading)
        AppHost.settle { !calendar.uiState.value.loading }
        // After the failed load, loading is cleared and both the month's and the day's logs stay
        // empty.
        assertTrue(!calendar.uiState.value.loading && calendar.uiState.value.calendarLogs.isEmpty())
        assertTrue(calendar.uiState.value.calendarLogsInDay.isEmpty())
    }
}
