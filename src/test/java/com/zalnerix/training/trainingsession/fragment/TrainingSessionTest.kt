/*
 * Drives the training activity under Robolectric from the session list, through the workout, to
 * the rating dialog, then checks the outcome in the repository. Each test starts the stub server
 * and logs in first, and stops it afterwards. settle advances the main looper in 50 ms steps until
 * a condition holds. The dialog helpers search the whole fragment tree, so dialogs hosted by child
 * fragments are found too. The final assertion runs after the scenario is closed and reads the
 * member's resume through the repository taken from the Koin global context.
 */
package com.zalnerix.training.trainingsession.fragment

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ActivityScenario
import app.repository.TrainingRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.AppHost.views
import com.Zaltalin.TgApp.AppHost.row
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.training.trainingsession.activity.TrainingActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/**
 * Doing a session of the member's routine (TrainingActivity -> a session -> WorkoutFragment): its
 * exercises, finished with a rating; the routine's last session done shows the completion screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class TrainingSessionTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    private fun shown(activity: Activity, text: String) = text in AppHost.texts(activity)

    /**
     * Each poll idles the main looper for 50 ms and then evaluates done. The default done returns
     * false, so a call without a condition never reports it met.
     */
    private fun settle(timeoutMs: Long = 10_000, done: () -> Boolean = { false }) =
        AppHost.settle(timeoutMs) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); done() }

    /**
     * The search is depth first: each fragment's own entry comes before the dialogs of its
     * children. With fragments [A holding dialog D1, dialog D2], the list is [D1, D2].
     */
    private fun dialogs(fm: FragmentManager): List<DialogFragment> =
        fm.fragments.flatMap { listOfNotNull(it as? DialogFragment) + dialogs(it.childFragmentManager) }

    /**
     * Null until a dialog is attached, so the waits below poll on it.
     */
    private fun dialog(fm: FragmentManager): DialogFragment? = dialogs(fm).firstOrNull()

    /** The texts the screen's dialogs show (the rating and the result screens). */
    private fun dialogTexts(activity: androidx.fragment.app.FragmentActivity): List<String> =
        dialogs(activity.supportFragmentManager).mapNotNull { it.view }.flatMap { views(it) }
            .filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    @Test
    fun aSessionFinishedWithARatingCompletesTheRoutine() {
        ActivityScenario.launch(TrainingActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                settle { shown(activity, "Session 1") }
                row(activity, "Session 1").performClick()
                settle { shown(activity, "Bench press") }
                assertTrue(AppHost.texts(activity).toString(), shown(activity, "Treadmill walk") && shown(activity, "Squat"))
                activity.findViewById<View>(R.id.btn_finish_workout).performClick()
                // Waits for the dialog's view to exist, since requireView below throws while the
                // view is still null.
                settle { dialog(activity.supportFragmentManager)?.view != null }
                val fine = activity.getString(R.string.txt_fine)
                // Picks the first card whose descendant text equals the fine rating label; first
                // throws if no card carries it.
                views(dialog(activity.supportFragmentManager)!!.requireView()).filterIsInstance<CardView>()
                    .first { card -> views(card).any { it is TextView && it.text.toString() == fine } }
                    .performClick()
                val finished = activity.getString(R.string.txt_finished_routine)
                settle { finished in dialogTexts(activity) }
                assertTrue(dialogTexts(activity).toString(), finished in dialogTexts(activity))
            }
        }
        // Runs after the scenario has closed, so the count comes from the repository rather than
        // from the screen.
        val resume = runBlocking { GlobalContext.get().get<TrainingRepository>().getSessionResume() }
        assertEquals(1, (resume as Result.Success).data.memberWorkoutResume.countValidatedSessions)
    }
}
