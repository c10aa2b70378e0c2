/*
 * Checks adding a center class to a session of the member's routine and replacing an exercise with
 * a class, the results read back from the stub server's session 101. The add test starts from
 * MainActivity and passes each started intent on by hand: MainActivity to HomeActivity, whose
 * Compose card is clicked through the compose rule, then TrainingActivity and
 * AddOrReplaceExerciseActivity. The replace tests launch AddOrReplaceExerciseActivity straight
 * from an intent built by addOrReplace, using the Exercise from the server's Pilates record.
 * Helpers here walk the view tree and the fragment managers themselves rather than through
 * AppHost.
 */
package com.zalnerix.training.trainingsession.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.dialog.TimeDurationPickerDialog
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.MainActivity
import com.Zaltalin.TgApp.R
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.zalnerix.common.customutils.CustomButton
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.home.HomeActivity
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
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.RoutineState
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/**
 * Adding a class to a session of the member's routine, or replacing one of its exercises with a
 * class (home's routine card -> TrainingActivity -> a session -> AddOrReplaceExerciseActivity: the
 * center's classes, a class's details, add or replace), saved in the session on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class AddOrReplaceInSessionTest {

    /**
     * An empty compose rule launches no activity; it only gives access to the Compose nodes of the
     * home screen, which the test launches itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set by setUp; tearDown checks isInitialized before stopping it, since a failed setUp may
     * leave it unassigned.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Each step that startAndLogIn covers in the other tests is done separately here: start,
        // go online, log in.
        server = AppHost.startServer()
        AppHost.online()
        AppHost.logIn("ana@example.com", "ana-pass-1")
        // Loads settings through the Koin-provided repository, blocking until done so the screens
        // see them at launch.
        runBlocking { GlobalContext.get().get<SettingsRepository>().loadSettings() }
    }

    @After
    fun tearDown() {
        // Checked first because reading an unassigned lateinit property throws.
        if (::server.isInitialized) server.stop()
        // Stops the global Koin context that setUp read the repository from.
        stopKoin()
    }

    /**
     * Pre-order list of root and all its descendants, root first; a view that is not a ViewGroup
     * lists only itself.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /**
     * Exact match against one shown text.
     */
    private fun shown(activity: Activity, text: String) = text in AppHost.texts(activity)

    /**
     * Advances the main looper 50 ms per polling step before calling done.
     */
    private fun settle(timeoutMs: Long = 10_000, done: () -> Boolean = { false }) =
        AppHost.settle(timeoutMs) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); done() }

    /**
     * Returns the RecyclerView item that holds the first shown TextView with exactly this text.
     */
    private fun row(activity: Activity, text: String): View {
        // Throws NoSuchElementException when no shown TextView has this text.
        var v: View = views(activity.window.decorView).first { it is TextView && it.text.toString() == text && it.isShown }
        // Climbs until the parent is a RecyclerView; the text must sit inside a list item,
        // otherwise the climb leaves the views and the cast fails.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /**
     * Unlike row, this does not require the button to be shown; callers wait for a shown one
     * first.
     */
    private fun button(activity: Activity, text: String): View =
        views(activity.window.decorView).first { it is CustomButton && it.text.toString() == text }

    /**
     * Texts of every DialogFragment's view in fm and in all nested child managers, collected
     * rather than stopping at the first; empty when no dialog shows.
     */
    private fun dialogTexts(fm: FragmentManager): List<String> =
        fm.fragments.flatMap { f -> listOfNotNull((f as? DialogFragment)?.view).flatMap { views(it) }.filterIsInstance<TextView>()
            .map { it.text.toString() } + dialogTexts(f.childFragmentManager) }

    /**
     * Depth-first search for the duration picker; null until it has been added.
     */
    private fun picker(fm: FragmentManager): TimeDurationPickerDialog? =
        fm.fragments.firstNotNullOfOrNull { it as? TimeDurationPickerDialog ?: picker(it.childFragmentManager) }

    /**
     * Session 101's exercise names in the order the server keeps them.
     */
    private fun names() = RoutineState.session(server, 101).map { it.get("exercise").asString }

    /** The screen the session's list opens to add (0) or replace (1), as AddOrReplaceAction's extras. */
    private fun addOrReplace(type: Int, exercise: Exercise?): Intent =
        Intent(ApplicationProvider.getApplicationContext(), AddOrReplaceExerciseActivity::class.java)
            .putExtra("type", type)
            .putExtra("data", AddOrReplaceBasicData(501, 3, 1, 1, exercise))

    /** The session's center class, Pilates. */
    private fun pilates(): Exercise =
        Gson().fromJson(RoutineState.session(server, 101).first { it.get("idExerciseDetail").asInt == 9005 }, Exercise::class.java)

    /** From the start (home's "My routine" card): Yoga added to Session 1 with the duration the member set, 00:45:00. */
    @Test
    fun aClassAddedToTheSessionShowsInItWithItsDuration() {
        // Permissions and Firebase are set up before MainActivity is built, since it is the app's
        // real entry point.
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        FirebaseApp.initializeApp(app)
        // setup() runs create, start and resume.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // peek leaves the intent on the list; the call below then takes it off.
        settle { shadowOf(main).peekNextStartedActivity() != null }
        var training: Intent? = null
        // The started intent from MainActivity is launched as HomeActivity.
        ActivityScenario.launch<HomeActivity>(shadowOf(main).nextStartedActivity).use { home ->
            compose.waitUntil(30_000) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); compose.onAllNodesWithText("Goal: Strength").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Goal: Strength").performClick()
            // The card starts TrainingActivity; its intent is saved, since the home scenario
            // closes at the end of this block.
            home.onActivity { training = shadowOf(it).nextStartedActivity }
        }
        // The intent is non-null here only if the card's click started an activity.
        ActivityScenario.launch<TrainingActivity>(training!!).use { scenario ->
            var next: Intent? = null
            scenario.onActivity { activity ->
                settle { shown(activity, "Session 1") }
                row(activity, "Session 1").performClick()
                settle { shown(activity, "Bench press") }
                // The add button starts AddOrReplaceExerciseActivity, whose intent is taken the
                // same way as the earlier ones.
                activity.findViewById<View>(R.id.btn_add_new_element).performClick()
                settle { shadowOf(activity).peekNextStartedActivity() != null }
                next = shadowOf(activity).nextStartedActivity
            }
            // The add screen runs in its own scenario while the training scenario stays open
            // behind it.
            ActivityScenario.launch<AddOrReplaceExerciseActivity>(next!!).use { add ->
                add.onActivity { activity ->
                    settle { shown(activity, "Yoga") }
                    // Other center classes are listed beside Yoga.
                    assertTrue(AppHost.texts(activity).toString(), shown(activity, "Spinning") && shown(activity, "Pilates"))
                    // Yoga's row opens its details, which carry the add button.
                    row(activity, "Yoga").performClick()
                    val addText = activity.getString(R.string.txt_btn_add)
                    // The wait is for the add button, which appears only once the details are
                    // shown.
                    settle { views(activity.window.decorView).any { it is CustomButton && it.text.toString() == addText } }
                    val duration = activity.findViewById<EditText>(R.id.et_edit_parameter)
                    // The class's own duration first (Yoga: an hour).
                    assertEquals("01:00:00", duration.text.toString())
                    // The edit button opens the duration picker.
                    activity.findViewById<View>(R.id.btn_edit_parameter).performClick()
                    settle { picker(activity.supportFragmentManager)?.view != null }
                    // The picker's number pickers are set directly, then its confirm card is
                    // clicked.
                    picker(activity.supportFragmentManager)!!.run {
                        binding.hourPicker.value = 0
                        binding.minutePicker.value = 45
                        view!!.findViewById<View>(R.id.cardView).performClick()
                    }
                    // The field shows the picked duration as hh:mm:ss once the picker has closed.
                    settle { duration.text.toString() == "00:45:00" }
                    // Adding finishes the add screen.
                    button(activity, addText).performClick()
                    settle { activity.isFinishing }
                    assertTrue(activity.isFinishing)
                }
            }
            // The server keeps the duration in seconds: 00:45:00 is 45 × 60 = 2700.
            assertEquals(2700, RoutineState.session(server, 101).first { it.get("exercise").asString == "Yoga" }.get("timeDuration").asInt)
            // STARTED and then RESUMED again pauses and resumes the training activity, as coming
            // back from the add screen would.
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            scenario.onActivity { activity ->
                settle { shown(activity, "Yoga") }
                val texts = AppHost.texts(activity)
                // Relies on the duration being the text right after "Yoga"; the list shows it as
                // mm:ss, so 2700 s reads "45:00".
                assertEquals(texts.toString(), "45:00", texts[texts.indexOf("Yoga") + 1])
            }
        }
    }

    /**
     * Type 1 means replace; the exercise being replaced is the server's Pilates record.
     */
    @Test
    fun anExerciseReplacedByAClass() {
        ActivityScenario.launch<AddOrReplaceExerciseActivity>(addOrReplace(1, pilates())).use { scenario ->
            scenario.onActivity { activity ->
                settle { shown(activity, "Yoga") }
                // The replacement is picked by its row in the center's class list.
                row(activity, "Yoga").performClick()
                val replace = activity.getString(R.string.btn_txt_replace)
                // The replace button must be shown, not merely exist.
                settle { views(activity.window.decorView).any { it is CustomButton && it.text.toString() == replace && it.isShown } }
                button(activity, replace).performClick()
                // A successful replace finishes the screen.
                settle { activity.isFinishing }
                assertTrue(activity.isFinishing)
            }
        }
        // Yoga takes index 3, Pilates's place (the next test sees Pilates there), and the other
        // exercises keep their order.
        assertEquals(listOf("Treadmill walk", "Bench press", "Squat", "Yoga", "Stretching"), names())
    }

    /**
     * A completed exercise cannot be replaced: an error dialog is shown and the session stays
     * unchanged.
     */
    @Test
    fun replacingAnExerciseAlreadyDoneIsRefused() {
        // The Exercise handed to the screen is read before the flag below is set, so only the
        // server's record is marked completed.
        val exercise = pilates()
        // Edits the JsonObject returned by RoutineState in place; the later reads of session 101
        // see the change.
        RoutineState.session(server, 101).first { it.get("idExerciseDetail").asInt == 9005 }.addProperty("isCompleted", true)
        // Same replace intent as the test above, only with completion set on the server.
        ActivityScenario.launch<AddOrReplaceExerciseActivity>(addOrReplace(1, exercise)).use { scenario ->
            scenario.onActivity { activity ->
                settle { shown(activity, "Yoga") }
                // The same steps as the replace that succeeds above.
                row(activity, "Yoga").performClick()
                val replace = activity.getString(R.string.btn_txt_replace)
                settle { views(activity.window.decorView).any { it is CustomButton && it.text.toString() == replace && it.isShown } }
                // The replace is attempted even though the exercise is already done.
                button(activity, replace).performClick()
                // The refusal shows the "oops" title inside a dialog fragment, which dialogTexts
                // searches for.
                val oops = activity.getString(R.string.txt_ops)
                settle { dialogTexts(activity.supportFragmentManager).contains(oops) }
                assertTrue(dialogTexts(activity.supportFragmentManager).toString(), oops in dialogTexts(activity.supportFragmentManager))
                // The screen stays open after the refusal.
                assertFalse(activity.isFinishing)
            }
        }
        // Pilates is still in its place, at index 3.
        assertEquals("Pilates", names()[3])
    }
}
