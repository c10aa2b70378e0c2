/*
 * Drives ObsaLinActivity under Robolectric against a stub server that setUp starts, logs a member
 * into and stops again in tearDown. Each test launches the activity, then polls with settle until
 * the expected texts appear and asserts on AppHost.texts, a list of the shown texts matched whole
 * rather than by substring. Dialogs are found by searching the fragment managers depth first with
 * dialog. The failure test changes the server's data through RoutineState before launching, so the
 * activity's first load already sees the change.
 */
package com.zalnerix.training.obsalin.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.AppHost.row
import com.Zaltalin.TgApp.AppHost.views
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.google.android.material.textfield.TextInputEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubserver.RoutineState
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/**
 * The center's routine templates by objective (ObsaLinActivity, started as a host would): the search,
 * the filter by objective (the single selector dialog), a template opening its sessions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class ObsaLinActivityTest {

    /**
     * Assigned in setUp for each test; lateinit because it only exists once AppHost has started
     * the server.
     */
    private lateinit var server: StubServer
    /**
     * Application context, used only to build the Intent that starts ObsaLinActivity.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // startAndLogIn returns the running stub server with the member already logged in, so the
        // activity's first request is authenticated.
        server = AppHost.startAndLogIn("ben@example.com", "ben-pass-2")
        // Settings are loaded before any activity is launched, so the screen under test finds them
        // already in place.
        AppHost.loadSettings()
    }

    /**
     * Passes a reference to the property rather than its value: reading a lateinit property that
     * setUp never assigned would throw before stop could run.
     */
    @After
    fun tearDown() = AppHost.stop(::server)

    /**
     * Each polling step advances the main looper by 50 ms so posted work and fragment transactions
     * run before done is checked; the default done returns false.
     */
    private fun settle(timeoutMs: Long = 10_000, done: () -> Boolean = { false }) =
        AppHost.settle(timeoutMs) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); done() }

    /**
     * Searches depth first: a fragment that is a DialogFragment is returned, otherwise its child
     * fragments are searched, and null comes back when none is found.
     */
    private fun dialog(fm: FragmentManager): DialogFragment? =
        fm.fragments.firstNotNullOfOrNull { it as? DialogFragment ?: dialog(it.childFragmentManager) }

    /**
     * The scenario is closed by use once test returns, and test runs on the main thread through
     * onActivity.
     */
    private fun open(test: (ObsaLinActivity) -> Unit) {
        // A plain explicit Intent with no extras, so the activity starts as it would from a host
        // with nothing preselected.
        ActivityScenario.launch<ObsaLinActivity>(Intent(context, ObsaLinActivity::class.java)).use { it.onActivity(test) }
    }

    /**
     * True only when every name equals some shown text exactly; a name that is only part of a
     * longer text does not count.
     */
    private fun shown(activity: ObsaLinActivity, vararg names: String) = AppHost.texts(activity).let { t -> names.all { it in t } }

    @Test
    fun templatesBySearchAndObjectiveAndATemplateOpensItsSessions() = open { activity ->
        val strength = "Strength in two sessions"
        // The settle waits let a timeout pass silently, so each wait is followed by an assert that
        // repeats the check and prints the screen's texts when it fails.
        val circuit = "Fat burning circuit"
        settle { shown(activity, "Gain strength", "Lose weight", strength, circuit) }
        assertTrue(AppHost.texts(activity).toString(), shown(activity, "Gain strength", "Lose weight", strength, circuit))

        // The search (after its pause) leaves the templates whose name holds it, accents and case aside.
        val search = views(activity.window.decorView).first { it.id == R.id.et_self_training } as TextInputEditText
        // Upper case with an accent still keeps the circuit template, and the wait ends as soon as
        // the strength template disappears.
        search.setText("CÍRCUIT")
        settle { !shown(activity, strength) }
        assertTrue(AppHost.texts(activity).toString(), shown(activity, circuit) && !shown(activity, strength))
        // Clearing the search brings both templates back, so the filter step below starts from the
        // full list.
        search.setText("")
        settle { shown(activity, strength, circuit) }

        // The filter: the single selector lists all routines and the objectives; one is picked.
        views(activity.window.decorView).first { it.id == R.id.cardview_item_option }.performClick()
        settle { dialog(activity.supportFragmentManager)?.view != null }
        // The dialog's radio buttons, in the order they are laid out.
        val choices = views(dialog(activity.supportFragmentManager)!!.requireView()).filterIsInstance<RadioButton>()
        // The "all routines" entry comes first and the objectives follow, so index 1 in the next
        // step is "Gain strength".
        assertEquals(listOf(activity.getString(R.string.txt_all_routine), "Gain strength", "Lose weight"), choices.map { it.text.toString() })
        (choices[1].parent as View).performClick()
        // Both conditions are needed: the dialog closing alone does not mean the list has been
        // filtered yet.
        settle { dialog(activity.supportFragmentManager) == null && !shown(activity, circuit) }
        assertTrue(AppHost.texts(activity).toString(), shown(activity, strength) && !shown(activity, circuit))
        // The header shows the objective that was picked in place of the "all routines" text.
        assertEquals("Gain strength", (views(activity.window.decorView).first { it.id == R.id.tv_showing_routines } as TextView).text.toString())

        // The template opens its sessions.
        row(activity, strength).performClick()
        // The template row opens its sessions in the same activity, so the same texts list is
        // polled.
        settle { shown(activity, "Session 1", "Session 2") }
        assertTrue(AppHost.texts(activity).toString(), shown(activity, "Session 1", "Session 2"))
    }

    /**
     * Checks that the sessions load again when the activity is stopped and restarted rather than
     * recreated.
     */
    @Test
    fun aTemplateInItsObjectiveRowOpensItsSessions() {
        // The scenario is held open across both onActivity blocks, so moveToState runs between
        // them.
        ActivityScenario.launch<ObsaLinActivity>(Intent(context, ObsaLinActivity::class.java)).use { scenario ->
            scenario.onActivity { activity ->
                settle { shown(activity, "Strength in two sessions") }
                row(activity, "Strength in two sessions").performClick()
                // This first wait has no assert; the assert after the resume is the one that
                // checks.
                settle { shown(activity, "Session 1", "Session 2") }
            }
            // Sent to the background and back, the sessions load and show again.
            scenario.moveToState(Lifecycle.State.CREATED).moveToState(Lifecycle.State.RESUMED)
            // CREATED then RESUMED stops and restarts the activity; ActivityScenario does not
            // recreate it here, so the same instance is seen.
            scenario.onActivity { activity ->
                settle { shown(activity, "Session 1", "Session 2") }
                assertTrue(AppHost.texts(activity).toString(), shown(activity, "Session 1", "Session 2"))
            }
        }
    }

    /**
     * The templates are lost on the server before launch, so the activity's first request fails.
     */
    @Test
    fun aServerFailureShowsTheGenericError() {
        // Must run before open so that the initial load meets the failure.
        RoutineState.loseTemplates(server)
        open { activity ->
            settle { ShadowToast.getLatestToast() != null }
            // The error is reported as a toast carrying the generic message rather than a screen
            // of its own.
            assertEquals(activity.getString(R.string.txt_generic_error_message), ShadowToast.getTextOfLatestToast())
            // No objective from the lost templates appears.
            assertTrue(AppHost.texts(activity).toString(), !shown(activity, "Gain strength"))
        }
    }
}
