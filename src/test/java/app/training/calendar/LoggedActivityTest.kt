/*
 * Checks a logged sport opened through the calendar exercise launcher, which hands an Exercise to
 * the details screen. The note is not in that Exercise, so the screen must show the one the stub
 * server holds. Both tests launch the recorded start intent and compare the screen with notes read
 * from the server by exercise detail id. The first test edits the note and waits for the server
 * copy to change. The second logs in a member whose center forbids edits and checks that tapping a
 * value only shows a dialog and leaves the server note as it was.
 */
package app.training.calendar

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation5.CalendarExerciseLauncher
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.training.calendar.activity.CalendarDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import stubserver.Training

/**
 * A logged sport opened from the profile's calendar (CalendarExerciseLauncher): its name, values
 * and note show, and a new note is saved to the server once the member stops typing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class LoggedActivityTest {

    private lateinit var server: StubServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    @Test
    fun aLoggedSportShowsItsNoteAndSavesANewOne() {
        // Ana's run of the seed, as the profile's calendar hands it to the launcher.
        val run = Exercise(
            idExerciseDetail = 1, idTypeWorkout = 13, idSport = 13, exercise = "Running",
            distance = 5000, timeDuration = 1800, dateCompleted = "2026-12-10T08:00:00Z"
        )
        // The launcher's start is only recorded by Robolectric, so the intent is taken from the
        // record and launched below.
        CalendarExerciseLauncher(context).invoke(run)
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(CalendarDetailsActivity::class.java.name, intent.component!!.className)
        ActivityScenario.launch<CalendarDetailsActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                val note = activity.findViewById<EditText>(R.id.et_edit_serie_observer)
                // Waiting on the server's note means the screen's loading has finished.
                AppHost.settle { note.text.toString() == "Easy run by the river" }
                val texts = AppHost.texts(activity)
                assertTrue(texts.toString(), "Running" in texts)
                // The timeDuration of 1800 seconds is 30 minutes, shown as 00:30:00.
                assertTrue(texts.toString(), texts.any { it.contains("00:30:00") })

                // Nothing is pressed to save; the wait below only ends once the server holds the
                // new text.
                note.setText("Easy run, then stretching")
                AppHost.settle { Training.calendarNote(server, 1) == "Easy run, then stretching" }
                assertEquals("Easy run, then stretching", Training.calendarNote(server, 1))
            }
        }
    }

    @Test
    fun withoutEditPermissionAFieldTapOnlyTellsWhy() {
        // Ben's center doesn't let members edit their workouts: his ride's values are read-only.
        AppHost.logIn("ben@example.com", "ben-pass-2")
        // Settings are loaded after the second login so that the screen sees this center's edit
        // rule.
        AppHost.loadSettings()
        val ride = Exercise(idExerciseDetail = 2, idTypeWorkout = 13, idSport = 14, exercise = "Cycling", distance = 20000)
        CalendarExerciseLauncher(context).invoke(ride)
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        ActivityScenario.launch<CalendarDetailsActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                AppHost.settle(2_000)
                activity.findViewById<View>(R.id.btn_edit_parameter).performClick()
                AppHost.settle(1_000)
                // The dialog lives in the child manager of the nav host's current destination, two
                // managers down from the activity.
                val details = (activity as FragmentActivity).supportFragmentManager
                    .findFragmentById(R.id.fragmentNavHost) as NavHostFragment
                val shown = details.childFragmentManager.primaryNavigationFragment!!
                    .childFragmentManager.findFragmentByTag("NOT_EDITABLE_PRESSED_DIALOG")
                assertTrue(shown != null)
                // The server note for detail 2 is unchanged, so the tap saved nothing.
                assertEquals("Ride to the coast", Training.calendarNote(server, 2))
            }
        }
    }
}
