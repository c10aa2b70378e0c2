/*
 * Walks from a routine template's session to an exercise's details and checks the series rows,
 * duration, video button, read-only series, back navigation and taking the routine. openDeadlift
 * builds the path (RoutineStarter's intent, Session 1, Deadlift) and runs each test's body with
 * the details on screen, and startRoutine confirms the start dialog. The server's data is set or
 * changed through RoutineState, and the routine the member ends up with is read from it after the
 * scenario closes. Dialogs are found depth first through the fragment managers, and every wait
 * goes through settle.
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
import com.Zaltalin.TgApp.AppHost.row
import com.Zaltalin.TgApp.AppHost.views
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.common.customutils.CustomButton
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent
import com.zalnerix.workout.activities.RoutineActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import stubserver.RoutineState
import stubserver.StubServer

/**
 * A template session's exercise row -> its details (ObsaLinExerciseDetailsFragment): the exercise,
 * its series read-only, its video; taking the routine from there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class TemplateExerciseDetailsTest {

    /**
     * Started and logged in per test by setUp and stopped by tearDown.
     */
    private lateinit var server: StubServer
    /**
     * Application context; RoutineStarter starts its activity through it.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // The logged-in member is the one whose routine session 102 the tests read afterwards.
        server = AppHost.startAndLogIn("ben@example.com", "ben-pass-2")
        AppHost.loadSettings()
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    /**
     * Advances the main looper 50 ms per polling step; the default done returns false.
     */
    private fun settle(timeoutMs: Long = 10_000, done: () -> Boolean = { false }) =
        AppHost.settle(timeoutMs) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); done() }

    /**
     * Depth first over fm and its child managers; returns the first DialogFragment found or null.
     */
    private fun dialog(fm: FragmentManager): DialogFragment? =
        fm.fragments.firstNotNullOfOrNull { it as? DialogFragment ?: dialog(it.childFragmentManager) }

    /**
     * Texts of every TextView in the first dialog found; throws if no dialog is showing.
     */
    private fun dialogTexts(fm: FragmentManager) =
        views(dialog(fm)!!.requireView()).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * The first visible video player, or null; its appearance is the sign that the details have
     * loaded.
     */
    private fun player(activity: Activity) =
        views(activity.window.decorView).filterIsInstance<PlayerExerciseComponent>().firstOrNull { it.isShown }

    /** Template 601 -> Session 1 -> Deadlift's details. */
    private fun openDeadlift(test: (RoutineActivity) -> Unit) {
        // Starting template 601 records an intent on the shadow application, which the next line
        // takes and launches.
        RoutineStarter(context).invoke(601)
        val intent = shadowOf(context as Application).nextStartedActivity
        ActivityScenario.launch<RoutineActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                settle { "Session 2" in AppHost.texts(activity) }
                // Session 2 must be on screen first, so the list has loaded before Session 1 is
                // clicked.
                row(activity, "Session 1").performClick()
                settle { "Deadlift" in AppHost.texts(activity) }
                row(activity, "Deadlift").performClick()
                // The player shows only on the details screen, so the wait confirms the navigation
                // reached it.
                settle { player(activity) != null }
                // The body runs inside onActivity while the scenario is still open, so it can keep
                // driving the same activity.
                test(activity)
            }
        }
    }

    /** "Start this routine", confirmed. */
    private fun startRoutine(activity: RoutineActivity) {
        // The first visible CustomButton is the start button on the details screen.
        views(activity.window.decorView).filterIsInstance<CustomButton>().first { it.isShown }.performClick()
        // The confirmation appears as a dialog fragment.
        settle { dialog(activity.supportFragmentManager)?.view != null }
        // The button is found by its text rather than by id: the first TextView in the dialog that
        // reads the accept label is clicked.
        val accept = activity.getString(R.string.txt_accept)
        views(dialog(activity.supportFragmentManager)!!.requireView()).filterIsInstance<TextView>()
            .first { it.text.toString() == accept }.performClick()
    }

    /**
     * RoutineState.setTemplateSeries gives Deadlift two series before the screens load, so the
     * details start with that count.
     */
    @Test
    fun anExerciseRowOpensItsDetailsWithVideoAndTheRoutineCanBeTakenThere() {
        // Deadlift is done in two series: a row each.
        RoutineState.setTemplateSeries(server, 601, 2)
        // Everything inside runs with Deadlift's details on screen.
        openDeadlift { activity ->
            val texts = AppHost.texts(activity)
            // Rowing machine belongs to the session list, so its absence shows that the details
            // screen replaced that list.
            assertTrue(texts.toString(), "Session 1" in texts && "Deadlift" in texts && "Rowing machine" !in texts)
            // Each series row carries one activity label, so two series give exactly two labels.
            assertEquals(texts.toString(), 2, texts.count { it == activity.getString(R.string.txt_activity) })
            // Its duration, as the session's list gives it (15:00).
            assertTrue(texts.toString(), "00:15:00" in texts)
            // The exercise has a video: its play button shows (no video hides it).
            assertEquals(View.VISIBLE, player(activity)!!.playButton.visibility)

            // A series value tapped: the template is not the member's, so it can't be edited.
            views(activity.window.decorView).first { it.id == R.id.btn_edit_parameter && it.isShown }.performClick()
            settle { dialog(activity.supportFragmentManager)?.view != null }
            // The message is checked among the dialog's own texts rather than the whole screen's.
            assertTrue(activity.getString(R.string.txt_cannot_edit_unassigned) in dialogTexts(activity.supportFragmentManager))
            // The dialog is dismissed and the wait is for it to be gone, so the later dialog
            // lookup in startRoutine cannot find this one instead of the confirmation.
            dialog(activity.supportFragmentManager)!!.dismiss()
            settle { dialog(activity.supportFragmentManager) == null }

            // The bar's back control goes to the session's list, not out of the routine; Deadlift again.
            views(activity.window.decorView).first { it.id == R.id.toolbar_back_button && it.isShown }.performClick()
            // Rowing machine showing again means the back control returned to the session's list.
            settle { "Rowing machine" in AppHost.texts(activity) }
            // The activity must still be running: back leaves the details without leaving the
            // routine.
            assertFalse(activity.isFinishing)
            row(activity, "Deadlift").performClick()
            // Opening Deadlift again brings back the details, where the start button lives.
            settle { player(activity) != null }

            // "Start this routine", confirmed: the template becomes the member's routine.
            startRoutine(activity)
            // Once the template has been taken, the activity finishes on its own.
            settle { activity.isFinishing }
            assertTrue(activity.isFinishing)
        }
        // Read after the scenario has closed: session 102 now holds the template's exercises, in
        // the template's order.
        assertEquals(listOf("Rowing machine", "Deadlift"), RoutineState.session(server, 102).map { it.get("exercise").asString })
    }

    /**
     * The template is withdrawn on the server after its details have loaded, so only the start
     * request meets the missing template.
     */
    @Test
    fun aTemplateWithdrawnMeanwhileCannotBeTakenFromTheDetails() {
        // The withdrawal happens inside the body, once the screen already shows Deadlift.
        openDeadlift { activity ->
            RoutineState.withdrawTemplate(server, 601)
            startRoutine(activity)
            // The failed start shows up as a toast.
            settle { ShadowToast.getLatestToast() != null }
            assertEquals(activity.getString(R.string.txt_generic_error_message), ShadowToast.getTextOfLatestToast())
            // The activity stays open, unlike after a successful start.
            assertFalse(activity.isFinishing)
            // The details are still on screen.
            assertTrue(AppHost.texts(activity).toString(), "Deadlift" in AppHost.texts(activity))
        }
        // Ben keeps his own routine.
        assertEquals(listOf("Lunge"), RoutineState.session(server, 102).map { it.get("exercise").asString })
    }
}
