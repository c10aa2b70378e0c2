/*
 * Opens a routine template's session in RoutineActivity and checks its exercise list, the layout
 * of a row and of the start button, and that a template's series cannot be edited. The starting
 * intent is the one RoutineStarter sends through the application context; the test takes it from
 * Robolectric's shadow application and launches it itself. After that it clicks views found
 * through AppHost, polls with settle and asserts on AppHost.texts. Each test gets its own
 * logged-in stub server from setUp, stopped again in tearDown.
 */
package com.zalnerix.training.obsalin.fragment

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.booking.workout.RoutineStarter
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.AppHost.views
import com.Zaltalin.TgApp.AppHost.row
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.workout.activities.RoutineActivity
import com.zalnerix.common.customutils.CustomButton
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubserver.StubServer

/**
 * A routine template's session (RoutineActivity, routine_workout_graph) -> its exercises
 * (ObsaLinExerciseListFragment); a template not taken can't be edited.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class SelfTrainingExercisesTest {

    /**
     * Started and logged in by setUp; tearDown passes the property reference, so an unassigned
     * server is never read.
     */
    private lateinit var server: StubServer
    /**
     * Application context; RoutineStarter uses it to start the activity whose intent is then taken
     * back from the shadow application.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // A member other than the one in the ObsaLinActivity tests logs in here.
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    /**
     * Exact match against one shown text.
     */
    private fun shown(activity: Activity, text: String) = text in AppHost.texts(activity)

    /**
     * Advances the main looper 50 ms per polling step before asking done.
     */
    private fun settle(timeoutMs: Long = 10_000, done: () -> Boolean = { false }) =
        AppHost.settle(timeoutMs) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); done() }

    /**
     * Depth-first search for the first DialogFragment in fm or any child fragment manager; null if
     * none.
     */
    private fun dialog(fm: FragmentManager): DialogFragment? =
        fm.fragments.firstNotNullOfOrNull { it as? DialogFragment ?: dialog(it.childFragmentManager) }

    @Test
    fun aTemplateSessionShowsItsExercisesWhichCannotBeEdited() {
        // The starter starts an activity instead of returning an intent, so the intent has to be
        // taken from the shadow application on the next line.
        RoutineStarter(context).invoke(601)
        // nextStartedActivity takes the intent off the list of started activities, so a second
        // call would not return it.
        val intent = shadowOf(context as Application).nextStartedActivity
        // Launched through a scenario so the activity really runs under Robolectric, and closed by
        // use at the end.
        ActivityScenario.launch<RoutineActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                settle { shown(activity, "Session 2") }
                // Waiting for "Session 2" first makes sure the whole session list is loaded before
                // a row is clicked.
                row(activity, "Session 1").performClick()
                // Deadlift only appears once the session's exercises have loaded.
                settle { shown(activity, "Deadlift") }
                val texts = AppHost.texts(activity)
                // The session's own name stays on screen above its exercises.
                assertTrue(texts.toString(), "Rowing machine" in texts && "Deadlift" in texts && "Session 1" in texts)
                // The other session's name is gone, so the list now shows exercises rather than
                // sessions.
                assertTrue(texts.toString(), "Session 2" !in texts)
                // The exercise's options: the template is not the member's, so its series can't be edited.
                val deadlift = row(activity, "Deadlift")
                // The row lays its name beside its image; the routine's button shows its label on its colour.
                fun x(id: Int) = IntArray(2).also { deadlift.findViewById<View>(id).getLocationInWindow(it) }[0]
                // x reads a child view's left edge in window coordinates; the title's x must
                // exceed the image's, which places the name to the right of the image.
                assertTrue(x(R.id.tv_title_training_exercise) > x(R.id.image_preview_exercise))
                // The first visible CustomButton on the screen is taken as the routine's start
                // button.
                val start = views(activity.window.decorView).filterIsInstance<CustomButton>().first { it.isShown }
                // The text colour must differ from the background tint, otherwise the label would
                // not stand out from the button's colour.
                assertNotEquals(start.backgroundTintList!!.defaultColor, start.currentTextColor)
                // The Add row at the list's foot keeps off the left edge.
                val add = views(activity.window.decorView).first { it.id == R.id.btn_add_new_element && it.isShown }
                // x must be greater than 0, so the Add row does not start at the window's left
                // edge.
                assertTrue(IntArray(2).also { add.getLocationInWindow(it) }[0] > 0)
                // The last clickable view inside the row, other than the row itself, in the order
                // AppHost.views lists them; this opens the exercise's options.
                views(deadlift).last { it !== deadlift && it.hasOnClickListeners() }.performClick()
                // The options appear as a dialog fragment, so the wait is for its view to exist.
                settle { dialog(activity.supportFragmentManager)?.view != null }
                val message = activity.getString(R.string.txt_not_edit_serie_unnasigned)
                // The message must be one whole TextView's text inside the dialog, not just
                // somewhere on the screen.
                assertTrue(AppHost.texts(activity).toString(), views(dialog(activity.supportFragmentManager)!!.requireView())
                    .any { it is TextView && it.text.toString() == message })
            }
        }
    }
}
