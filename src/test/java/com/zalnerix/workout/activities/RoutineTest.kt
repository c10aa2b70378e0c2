/*
 * Exercises the view-based routine screens. Compose lookups are used for the self-assigned list,
 * and view-tree searches through AppHost.views and AppHost.texts are used for RoutineActivity and
 * TrainingActivity. Screens are reached by taking intents Robolectric recorded, from
 * RoutineStarter or from an activity, and launching them with ActivityScenario. settle advances
 * the main looper in 50 ms steps while it polls, so delayed work posted by these screens actually
 * runs. Toasts, dialog fragments and finishing flags are read inside onActivity, on the main
 * thread.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.widget.TextView
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.booking.workout.RoutineStarter
import app.repository.TrainingRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.AppHost.views
import com.Zaltalin.TgApp.AppHost.row
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.common.customutils.CustomButton
import com.zalnerix.training.trainingsession.activity.TrainingActivity
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.util.concurrent.TimeUnit
import stubserver.StubServer

/**
 * A routine template from the center's self-assigned list, grouped by its objective
 * (SelfAssignedWorkoutListActivity -> RoutineStarter -> RoutineActivity): its sessions,
 * taking it (confirmed), then the member's routine (TrainingActivity) with its sessions, progress
 * and the day's tip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class RoutineTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    /**
     * Read once when the test is built; launchRoutine casts it to Application to reach the intents
     * it recorded.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        // As after the app's login: the member's settings, with the center's permissions.
        AppHost.loadSettings()
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    private fun shown(activity: Activity, text: String) = text in AppHost.texts(activity)

    /** Waits as AppHost.settle does, the main clock running (the screens post delayed work). */
    private fun settle(timeoutMs: Long = 10_000, done: () -> Boolean = { false }) =
        AppHost.settle(timeoutMs) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); done() }

    /**
     * Searches depth first: any fragment that is not a dialog has its child fragments searched
     * too, so a dialog shown by a nested fragment is found. Returns null when there is none.
     */
    private fun dialog(fm: FragmentManager): DialogFragment? =
        fm.fragments.firstNotNullOfOrNull { it as? DialogFragment ?: dialog(it.childFragmentManager) }

    private fun launchRoutine(id: Int): ActivityScenario<RoutineActivity> {
        // The starter is handed the application context, so its started intent is read from the
        // application's shadow and then launched by hand.
        RoutineStarter(context).invoke(id)
        val intent = shadowOf(context as Application).nextStartedActivity
        assertEquals(RoutineActivity::class.java.name, intent.component!!.className)
        return ActivityScenario.launch(intent)
    }

    private fun launchTraining(): ActivityScenario<TrainingActivity> =
        ActivityScenario.launch(TrainingActivity::class.java)

    @Test
    fun aRoutineTakenBecomesTheMembersRoutine() {
        var routine: Intent? = null
        val list = ActivityScenario.launch(SelfAssignedWorkoutListActivity::class.java)
        AppHost.waitForText(compose, "Gain strength")
        // Scrolled to first, so the item is placed on screen before the click.
        compose.onNodeWithText("Strength in two sessions").performScrollTo().performClick()
        compose.waitUntil(10_000) {
            // The elvis keeps the first intent taken, because each nextStartedActivity call
            // removes it.
            list.onActivity { routine = routine ?: shadowOf(it).nextStartedActivity }
            routine != null
        }
        assertEquals(RoutineActivity::class.java.name, routine!!.component!!.className)
        ActivityScenario.launch<RoutineActivity>(routine).use { scenario ->
            scenario.onActivity { activity ->
                settle { shown(activity, "Session 2") }
                assertTrue(AppHost.texts(activity).toString(), shown(activity, "Gain strength") && shown(activity, "Session 1"))
                // The first visible CustomButton is the one clicked; isShown skips hidden ones.
                views(activity.window.decorView).filterIsInstance<CustomButton>().first { it.isShown }.performClick()
                // The confirmation dialog is a fragment whose view exists only after the
                // transaction runs, so the wait precedes the search below.
                settle { dialog(activity.supportFragmentManager)?.view != null }
                val accept = activity.getString(R.string.txt_accept)
                // The accept control is found by its exact text among the dialog's TextViews;
                // first throws if none matches.
                views(dialog(activity.supportFragmentManager)!!.requireView()).filterIsInstance<TextView>().first { it.text.toString() == accept }.performClick()
                settle { activity.isFinishing }
                assertTrue(activity.isFinishing)
            }
        }
        // Taking it closes the list too (its CLOSE_ROUTINE_ACTIVITY receiver).
        var listClosed = false
        settle {
            // The list may already be destroyed, and onActivity cannot reach a destroyed activity,
            // so the lifecycle state is checked before isFinishing is read.
            listClosed = list.state == Lifecycle.State.DESTROYED || run { list.onActivity { listClosed = it.isFinishing }; listClosed }
            listClosed
        }
        assertTrue(listClosed)
        list.close()
        // Drains every intent the application recorded and keeps the last one aimed at
        // TrainingActivity; last throws if none was started.
        val next = generateSequence { shadowOf(context as Application).nextStartedActivity }.toList().last { it.component?.className == TrainingActivity::class.java.name }
        ActivityScenario.launch<TrainingActivity>(next).use { scenario ->
            scenario.onActivity { activity ->
                settle { shown(activity, "Session 2") }
                val texts = AppHost.texts(activity)
                assertTrue(texts.toString(), "Gain strength" in texts && "Session 1" in texts)
            }
        }
    }

    @Test
    fun aRoutineThatIsNoLongerOfferedSaysSo() {
        // An id with no routine behind it: loading fails, a toast appears and the take button is
        // never shown.
        launchRoutine(999).use { scenario ->
            scenario.onActivity { activity ->
                settle { ShadowToast.getLatestToast() != null }
                assertEquals(activity.getString(R.string.txt_generic_error_message), ShadowToast.getTextOfLatestToast())
                // No visible CustomButton means the routine cannot be taken.
                assertFalse(views(activity.window.decorView).filterIsInstance<CustomButton>().any { it.isShown })
            }
        }
    }

    @Test
    fun theProgressTipShowsOnceADay() {
        // Ana's routine done: every exercise of its one session validated
        val repository = GlobalContext.get().get<TrainingRepository>()
        // Arguments are passed as given; the first session of the result is the one whose
        // exercises get validated.
        val session = runBlocking { (repository.updateData(1, 1) as Result.Success).data.sessions.first() }
        // Every exercise of the warm-up, main and calm-down parts is validated, which is why the
        // tip formatted with 100 is expected.
        runBlocking { (session.warmUpPart + session.mainPart + session.calmDownPart).forEach { repository.validateExercise(it) } }
        val tip = context.getString(R.string.txt_training_progress_tip, 100)
        launchTraining().use { scenario ->
            scenario.onActivity { activity ->
                settle { shown(activity, tip) }
                assertTrue(AppHost.texts(activity).toString(), shown(activity, tip))
            }
        }
        // A second launch on the same day must not show the tip again: settle gives it 2 seconds,
        // then the assertion checks it stayed hidden.
        launchTraining().use { scenario ->
            scenario.onActivity { activity ->
                settle(2_000) { shown(activity, tip) }
                assertFalse(shown(activity, tip))
            }
        }
    }
    @Test
    fun theTrainingScreenOfAMemberWithoutARoutineSaysSo() {
        // Logs in as a different member after setUp's login, one with no routine, so the training
        // screen's load fails.
        AppHost.logIn("fay@example.com", "fay-pass-6")
        launchTraining().use { scenario ->
            scenario.onActivity { activity ->
                settle { ShadowToast.getLatestToast() != null }
                assertEquals(activity.getString(R.string.txt_generic_error_message), ShadowToast.getTextOfLatestToast())
                assertFalse(AppHost.texts(activity).toString(), shown(activity, "Session 1"))
            }
        }
    }
}
