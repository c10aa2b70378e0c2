/*
 * Checks a routine session opened through the calendar launcher. Before launch, it validates one
 * main-part exercise on the stub server through the training repository and hands the updated
 * session to the launcher. It then launches the recorded intent and checks the title, the exercise
 * order across the parts, each row's status icon and the back arrow. The icons reflect server
 * state set up before launch, so session has to run before the launcher is invoked.
 */
package app.training.calendar

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation5.CalendarSessionLauncher
import app.repository.TrainingRepository
import calendarlog.CalendarEvent
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.Session
import com.zalnerix.training.calendar.activity.CalendarDetailsActivity
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * A routine session opened from the profile's calendar (CalendarSessionLauncher): its exercises,
 * warm-up first, then the main part, then the cool-down, each with its state as the server has it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class CalendarSessionTest {

    private lateinit var server: StubServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    /** Ana's session of week 1, day 1 as the server has it, once [validate] is done. */
    private fun session(validate: Int): Session {
        // Resolved from the Koin graph started at login, so it talks to the stub server.
        val training = GlobalContext.get().get<TrainingRepository>()
        // The cast throws if loading fails; only the first session is used.
        val week1 = (runBlocking { training.updateData(1, 1) } as Result.Success).value.sessions[0]
        // Only main-part exercises are searched, and first throws if none has that detail id.
        val exercise = week1.mainPart.first { it.idExerciseDetail == validate }
        // The session is taken from the validation's result, so it already carries the validated
        // state.
        return (runBlocking { training.validateExercise(exercise) } as Result.Success).value.sessions[0]
    }

    @Test
    fun aSessionShowsItsExercisesInPartOrderWithTheirState() {
        CalendarSessionLauncher(context).invoke(CalendarEvent(session = session(validate = 9002)))
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(CalendarDetailsActivity::class.java.name, intent.component!!.className)
        ActivityScenario.launch<CalendarDetailsActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                AppHost.settle(3_000) { "Stretching" in AppHost.texts(activity) }
                val texts = AppHost.texts(activity)
                assertEquals(texts.toString(), "Session 1", texts.first { it.startsWith("Session") })
                assertTrue(texts.toString(), "Details" in texts)
                // Filtering keeps the screen order, so comparing with the expected list checks
                // warm-up, then main part, then cool-down.
                val names = texts.filter { it in listOf("Treadmill walk", "Bench press", "Squat", "Stretching") }
                assertEquals(listOf("Treadmill walk", "Bench press", "Squat", "Stretching"), names)

                // The validated exercise shows the check, the others the empty circle.
                val list = activity.findViewById<RecyclerView>(R.id.recycler_exercise_list)
                // Adapter positions 1 to 4 are read, so the exercise rows start at position 1;
                // each status icon is compared by the drawable resource it was created from.
                val icons = (1..4).map { row ->
                    val icon = list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<ImageView>(R.id.iv_status_exercise)
                    shadowOf(icon.drawable).createdFromResId
                }
                // Only the second exercise row, the one validated through 9002, shows the check.
                assertEquals(listOf(R.drawable.ic_round, R.drawable.ic_check_circle_green, R.drawable.ic_round, R.drawable.ic_round), icons)

                // The bar's back arrow leaves the session.
                activity.findViewById<com.zalnerix.common.ui.ToolbarComponent>(R.id.toolbar_component).toolbarBinding.backButton.performClick()
                assertTrue(activity.isFinishing)
            }
        }
    }
}
