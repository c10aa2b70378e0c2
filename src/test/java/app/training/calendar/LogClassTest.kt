/*
 * Drives the log-a-class screen reached through the calendar's register launcher against a stub
 * server. Each test launches the recorded start intent for a fixed day and picks class or sport
 * with the left or right selector. It confirms with the first shown custom button, then works in
 * the list, the detail view and dialogs, found by walking the view and fragment trees. The first
 * test counts December's logged events on the server before and after logging. Others stop the
 * server mid-test to reach the error paths, so teardown tracks whether the server is already
 * stopped and restores the default locale that the first test changes.
 */
package app.training.calendar

import android.app.Application
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation5.RegisterLogsLauncher
import app.repository.CalendarRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.AppHost.views
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.common.customutils.CustomButton
import com.zalnerix.training.calendar.activity.RegisterLogsInCalendarActivity
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.time.Instant
import java.util.Locale

/**
 * Logging a new class or sport for a day from the profile's calendar (RegisterLogsLauncher):
 * class or sport, the center's classes (searchable), the class's values, then the log is on the
 * server's calendar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class LogClassTest {

    private lateinit var server: StubServer
    /**
     * Set when a test stops the server itself, so teardown does not stop it a second time.
     */
    private var stopped = false
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Epoch milliseconds of a fixed instant, the day handed to the launcher.
     */
    private val day = Instant.parse("2026-12-12T10:00:00Z").toEpochMilli()
    /**
     * Read when the test object is built, before any test changes the default, so teardown can put
     * it back.
     */
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
    }

    @After
    fun tearDown() {
        // The initialization check covers a setUp that failed before the server was assigned.
        if (::server.isInitialized && !stopped) server.stop()
        // Stops the Koin graph started by the login so the next test can start it again.
        stopKoin()
        Locale.setDefault(locale)
    }

    /**
     * Counts the events of all completed workouts in the month on the server, with a null event
     * list counting as zero; e.g. two workouts with 1 and 0 events give "1".
     */
    private fun december(): String = runBlocking {
        val result = GlobalContext.get().get<CalendarRepository>()
            .loadWorkouts("2026-12-01T00:00:00Z", "2026-12-31T23:59:59Z")
        (result as Result.Success).value.workoutsCompleted.sumOf { it.events.orEmpty().size }.toString()
    }

    /**
     * The launcher's start is only recorded, so the recorded intent is checked to target the log
     * screen and then launched.
     */
    private fun launch(): ActivityScenario<RegisterLogsInCalendarActivity> {
        RegisterLogsLauncher(context).invoke(day)
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(RegisterLogsInCalendarActivity::class.java.name, intent.component!!.className)
        return ActivityScenario.launch(intent)
    }

    /**
     * The first shown custom button in the window is the confirm button at each step these tests
     * use.
     */
    private fun button(activity: android.app.Activity): CustomButton =
        views(activity.window.decorView).filterIsInstance<CustomButton>().first { it.isShown }

    /**
     * Returns the list row holding a shown label with exactly this text, or null if there is none;
     * the walk climbs parents until the next parent is the list, so the label must sit inside a
     * RecyclerView row.
     */
    private fun rowOf(activity: android.app.Activity, name: String): View? {
        val label = views(activity.window.decorView).firstOrNull { it is TextView && it.text.toString() == name && it.isShown }
            ?: return null
        var v: View = label
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    @Test
    fun aClassLoggedForADayIsOnTheCalendar() {
        assertEquals("1", december())
        // A device whose locale writes its own digits (Persian) logs the class on its day too.
        Locale.setDefault(Locale.forLanguageTag("fa"))
        launch().use { scenario ->
            scenario.onActivity { activity ->
                AppHost.settle(2_000) { activity.findViewById<View>(R.id.left_selector) != null }
                // Confirming before choosing does nothing.
                button(activity).performClick()
                AppHost.settle(500)
                // The selectors still being on screen shows that the confirm did not move on.
                assertTrue(activity.findViewById<View>(R.id.left_selector) != null)

                activity.findViewById<View>(R.id.left_selector).performClick()
                // A quick second tap on confirm does nothing.
                button(activity).apply { performClick(); performClick() }
                // With the class selector chosen, the list holds the center's classes.
                AppHost.settle { rowOf(activity, "Yoga") != null }
                val texts = AppHost.texts(activity)
                assertTrue(texts.toString(), "Spinning" in texts && "Pilates" in texts)
                // Running is listed under sports in the sport search test, so it must not appear
                // among classes.
                assertFalse(texts.toString(), "Running" in texts)

                // Opens the class's values, where the note field is.
                rowOf(activity, "Yoga")!!.performClick()
                AppHost.settle { activity.findViewById<EditText>(R.id.et_edit_serie_observer) != null }
                activity.findViewById<EditText>(R.id.et_edit_serie_observer).setText("Slow flow")
                // The log action is a clickable text matching txt_log_activity, so it is found by
                // its text among the shown TextViews.
                views(activity.window.decorView).filterIsInstance<TextView>()
                    .first { it.isShown && it.text.toString() == activity.getString(R.string.txt_log_activity) && it.isClickable }
                    .performClick()
                AppHost.settle { activity.isFinishing }
                assertTrue(activity.isFinishing)
            }
        }
        // One event more than before the test shows the log reached the server in that month.
        assertEquals("2", december())
    }

    @Test
    fun leavingAnUnsavedLogAsksFirstAndALogTheServerCantTakeOffersToTryAgain() {
        launch().use { scenario ->
            scenario.onActivity { activity ->
                AppHost.settle(2_000) { activity.findViewById<View>(R.id.left_selector) != null }
                activity.findViewById<View>(R.id.left_selector).performClick()
                button(activity).performClick()
                AppHost.settle { rowOf(activity, "Yoga") != null }
                rowOf(activity, "Yoga")!!.performClick()
                AppHost.settle { activity.findViewById<EditText>(R.id.et_edit_serie_observer) != null }
                activity.findViewById<EditText>(R.id.et_edit_serie_observer).setText("Slow flow")
                // The detail fragment is nested inside another fragment, so fragments are
                // flattened one level down; single fails if it is found zero times or twice.
                val details = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment>().single()
                // Dialogs are added to the detail fragment's child manager and looked up there by
                // tag.
                fun dialog(tag: String) = details.childFragmentManager.findFragmentByTag(tag)

                activity.onBackPressedDispatcher.onBackPressed()
                AppHost.settle { dialog("LEAVE_WITHOUT_SAVING_DIALOG") != null }
                assertTrue(dialog("LEAVE_WITHOUT_SAVING_DIALOG") != null)
                assertFalse(activity.isFinishing)
                (dialog("LEAVE_WITHOUT_SAVING_DIALOG") as androidx.fragment.app.DialogFragment).dismiss()

                // Stopping the server makes the save fail; the flag keeps teardown from stopping
                // it again.
                server.stop()
                stopped = true
                views(activity.window.decorView).filterIsInstance<TextView>()
                    .first { it.isShown && it.text.toString() == activity.getString(R.string.txt_log_activity) && it.isClickable }
                    .performClick()
                AppHost.settle { dialog("TRY_AGAIN_DIALOG") != null }
                assertTrue(dialog("TRY_AGAIN_DIALOG") != null)
                assertFalse(activity.isFinishing)
            }
        }
    }

    @Test
    fun aSportSearchWithNoMatchShowsTheEmptyLabel() {
        launch().use { scenario ->
            scenario.onActivity { activity ->
                AppHost.settle(2_000) { activity.findViewById<View>(R.id.right_selector) != null }
                activity.findViewById<View>(R.id.right_selector).performClick()
                button(activity).performClick()
                AppHost.settle { rowOf(activity, "Cycling") != null }
                assertTrue(AppHost.texts(activity).containsAll(listOf("Running", "Cycling", "Swimming")))

                val search = activity.findViewById<EditText>(R.id.et_search_exercise)
                // The lower-case query still finds Swimming while Cycling drops out.
                search.setText("swim")
                AppHost.settle { rowOf(activity, "Cycling") == null }
                assertTrue(rowOf(activity, "Swimming") != null)

                search.setText("climbing")
                AppHost.settle { rowOf(activity, "Swimming") == null }
                // With no match the list is empty and the empty label is shown.
                assertTrue(activity.findViewById<View>(R.id.tv_is_empty_exercise_list).isShown)
            }
        }
    }

    @Test
    fun withoutTheServerTheListSaysSomethingWentWrong() {
        // Stopped before launch so that the request for the list fails.
        server.stop()
        stopped = true
        launch().use { scenario ->
            scenario.onActivity { activity ->
                AppHost.settle(2_000) { activity.findViewById<View>(R.id.left_selector) != null }
                activity.findViewById<View>(R.id.left_selector).performClick()
                button(activity).performClick()
                AppHost.settle { org.robolectric.shadows.ShadowToast.getLatestToast() != null }
                assertEquals(
                    activity.getString(R.string.txt_generic_error_message),
                    org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                )
            }
        }
    }
}
