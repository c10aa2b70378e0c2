/*
 * Walks the workout screens from the center tab on Robolectric against a stub server. It launches
 * real activities with ActivityScenario and finds Compose nodes by text and resource strings.
 * Intents the app starts are taken from the activity's shadow. For activities started for a
 * result, the test launches the target itself, reads its result and hands that result back to the
 * list through receiveResult. Each test logs in and loads settings first and stops the server
 * after.
 */
package app.workout

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsNotEnabled
import com.zalnerix.common.entities.uimodel.workout.FiltersSelected
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.repository.LoginRepository
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.home.CenterTabScreen
import com.zalnerix.workout.activities.FilterByWorkoutsActivity
import com.zalnerix.workout.activities.SelfAssignedWorkoutListActivity
import data.Result
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * From the start: the center tab's "Workouts" section opens SelfAssignedWorkoutListActivity;
 * a workout template opens its preview, an exercise its detail and history; a program template
 * its weeks, and assigning it opens the assigned program.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class WorkoutsFromCenterTest {

    /**
     * The rule owns no activity; tests launch their own, and the rule finds nodes in whatever is
     * shown.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun logIn() {
        // Every screen here loads from this server as the logged-in member.
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        // As after the app's login: the member's settings, with the center's permissions.
        AppHost.loadSettings()
    }

    @After
    fun stop() = AppHost.stop(server)

    private fun waitForText(text: String) = AppHost.waitForText(compose, text)

    /** The center tab, its workouts section tapped: the intent the app starts. */
    private fun openWorkoutsSection(): Intent {
        var started: Intent? = null
        // A bare ComponentActivity hosts the center tab, so no home activity has to be launched.
        ActivityScenario.launch(ComponentActivity::class.java).use { scenario ->
            scenario.onActivity { it.setContent { CenterTabScreen() } }
            waitForText("Workouts")
            compose.onNodeWithText("Workouts").performClick()
            // The tap only records the start on the shadow; the intent is taken here and returned
            // for the caller to launch.
            scenario.onActivity { started = shadowOf(it).nextStartedActivity }
        }
        assertEquals(SelfAssignedWorkoutListActivity::class.java.name, started?.component?.className)
        return started!!
    }

    @Test
    fun aWorkoutTemplateShowsItsExercisesAndAnExerciseItsHistory() {
        ActivityScenario.launch<SelfAssignedWorkoutListActivity>(openWorkoutsSection()).use {
            waitForText("Leg day")
            // Scrolls because the template may sit below the visible part of the list.
            compose.onNodeWithText("Leg day").performScrollTo().performClick()
            waitForText("Back squat")
            // The template's preview lists both of its exercises.
            compose.onNodeWithText("Lunge").assertExists()

            // Opens the exercise detail, which holds the history entry.
            compose.onNodeWithText("Back squat").performClick()
            waitForText(app.getString(R.string.txt_historical))
            compose.onNodeWithText(app.getString(R.string.txt_historical)).performClick()
            // The history of Ana's squats (exercise history screen)
            waitForText("10 x 55")
        }
    }

    /** Assigning a workout template opens the member's new workout. */
    @Test
    fun assigningAWorkoutTemplateOpensTheAssignedWorkout() {
        ActivityScenario.launch<SelfAssignedWorkoutListActivity>(Intent(app, SelfAssignedWorkoutListActivity::class.java)).use { scenario ->
            waitForText("Upper body")
            compose.onNodeWithText("Upper body").performScrollTo().performClick()
            waitForText("Bench press")
            compose.onNodeWithText(app.getString(R.string.btn_txt_assign_workout)).performClick()
            var started: Intent? = null
            compose.waitUntil(10_000) {
                // nextStartedActivity removes what it returns, so the first intent found is kept
                // across polls.
                scenario.onActivity { started = started ?: shadowOf(it).nextStartedActivity }
                started != null
            }
            assertEquals("com.zalnerix.workout.activities.SeeWorkoutActivity", started?.component?.className)
            // The new workout's id travels in the intent.
            assert(started!!.getStringExtra("workoutId")!!.isNotEmpty())
        }
    }

    @Test
    fun aProgramTemplateShowsItsWeeksAndAssigningItOpensTheProgram() {
        ActivityScenario.launch<SelfAssignedWorkoutListActivity>(openWorkoutsSection()).use { scenario ->
            waitForText("Leg day")
            // Waiting for Leg day first confirms the list has loaded before the test looks for the
            // program.
            waitForText("Get started (4 weeks)")
            compose.onNodeWithText("Get started (4 weeks)").performScrollTo().performClick()
            // The first week label shows that the program preview is open.
            waitForText(app.getString(R.string.txt_week_label, "1"))
            compose.onNodeWithText(app.getString(R.string.btn_txt_assign_program)).performClick()
            var started: Intent? = null
            compose.waitUntil(10_000) {
                scenario.onActivity { started = started ?: shadowOf(it).nextStartedActivity }
                started != null
            }
            assertEquals("com.zalnerix.workout.activities.ProgramsActivity", started?.component?.className)
            // The assigned program's id travels in the intent.
            assert(started!!.getStringExtra("programId")!!.isNotEmpty())
        }
    }

    /** The list's filter, by a tag chosen in the tag sheet, and its result applied. */
    @Test
    fun theFilterKeepsTheWorkoutsOfTheChosenTag() {
        val list = ActivityScenario.launch<SelfAssignedWorkoutListActivity>(Intent(app, SelfAssignedWorkoutListActivity::class.java))
        list.use {
            waitForText("Upper body")
            compose.onNodeWithText(app.getString(R.string.btn_txt_filter)).performClick()
            var request: Intent? = null
            // The filter screen is started for a result but only recorded, so its intent is taken
            // here.
            list.onActivity { request = shadowOf(it).nextStartedActivityForResult.intent }
            assertEquals(FilterByWorkoutsActivity::class.java.name, request!!.component!!.className)

            // The test launches the filter screen itself with that intent, so that it can read the
            // result back.
            val filter = ActivityScenario.launchActivityForResult<FilterByWorkoutsActivity>(request)
            waitForText(app.getString(R.string.txt_search_by_nametag))
            // Nothing chosen yet: there is nothing to confirm.
            compose.onNodeWithText(app.getString(R.string.btn_txt_confirm)).assertIsNotEnabled()
            // Opens the tag sheet.
            compose.onNodeWithText(app.getString(R.string.txt_search_by_nametag)).performClick()
            waitForText("Legs")
            compose.onNodeWithText("Legs").performClick()
            // Two confirm buttons exist at this point, and the ancestor check picks the one inside
            // the sheet's dialog.
            compose.onNode(hasText(app.getString(R.string.btn_txt_confirm)) and hasAnyAncestor(isDialog())).performClick()
            compose.waitForIdle()
            // The sheet is closed; the chosen tag shows and the filter is confirmed.
            compose.onNodeWithText("Legs").assertExists()
            // This confirm, on the filter screen itself, sets the activity result.
            compose.onNodeWithText(app.getString(R.string.btn_txt_confirm)).performClick()
            val result = filter.result
            assertEquals(Activity.RESULT_OK, result.resultCode)

            // Hands the result to the list as if the filter screen had returned to it.
            list.onActivity { shadowOf(it).receiveResult(request, result.resultCode, result.resultData) }
            // Upper body disappears once the tag filter applies, while Leg day stays.
            compose.waitUntil(10_000) {
                compose.onAllNodesWithText("Upper body").fetchSemanticsNodes().isEmpty()
            }
            waitForText("Leg day")
        }
    }

    /** A program template's weeks fold, an item opens, the star makes it a favourite. */
    @Test
    fun aProgramTemplateFoldsItsWeeksAndBecomesAFavourite() {
        ActivityScenario.launch<SelfAssignedWorkoutListActivity>(Intent(app, SelfAssignedWorkoutListActivity::class.java)).use {
            waitForText("Get started (4 weeks)")
            compose.onNodeWithText("Get started (4 weeks)").performScrollTo().performClick()
            waitForText("Run 5 km")
            // The week header holds more than the label, hence the substring match; tapping it
            // folds the week and hides its items.
            compose.onNodeWithText(app.getString(R.string.txt_week_label, "2"), substring = true).performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Run 5 km").fetchSemanticsNodes().isEmpty() }

            // Tapping the header again unfolds the week.
            compose.onNodeWithText(app.getString(R.string.txt_week_label, "2"), substring = true).performClick()
            waitForText("Run 5 km")
            compose.onNodeWithText("Run 5 km").performClick()
            // The item's detail, then back to the program
            compose.waitUntil(10_000) { compose.onAllNodesWithText(app.getString(R.string.btn_txt_assign_program)).fetchSemanticsNodes().isEmpty() }
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            waitForText(app.getString(R.string.btn_txt_assign_program))

            // The star adds the program to the favourites.
            compose.onNodeWithContentDescription(app.getString(R.string.txt_add_favourites)).performClick()
            compose.waitForIdle()
            // Goes back to the list.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            // Among the favourites only, the program now shows.
            waitForText(app.getString(R.string.txt_only_favorites))
            // The only toggle on the list is the favourites filter.
            compose.onNode(androidx.compose.ui.test.isToggleable()).performClick()
            waitForText("Get started (4 weeks)")
        }
    }

    /** Clearing the filters hands back an empty choice, and the list shows everything again. */
    @Test
    fun clearingTheFiltersShowsEveryWorkoutAgain() {
        val list = ActivityScenario.launch<SelfAssignedWorkoutListActivity>(Intent(app, SelfAssignedWorkoutListActivity::class.java))
        list.use {
            waitForText("Upper body")
            // A filter on programs only is in place.
            list.onActivity { it.viewModel.applyFilters(FiltersSelected(workoutTypes = listOf(3)), null, null) }
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Upper body").fetchSemanticsNodes().isEmpty() }
            waitForText("Get started (4 weeks)")

            compose.onNodeWithText(app.getString(R.string.btn_txt_filter)).performClick()
            var request: Intent? = null
            list.onActivity { request = shadowOf(it).nextStartedActivityForResult.intent }
            // Launched by the test with the captured request so that its result can be read.
            val filter = ActivityScenario.launchActivityForResult<FilterByWorkoutsActivity>(request!!)
            waitForText(app.getString(R.string.txt_dell_filter))
            // Clearing the filters finishes the filter screen with RESULT_OK.
            compose.onNodeWithText(app.getString(R.string.txt_dell_filter)).performClick()
            val result = filter.result
            assertEquals(Activity.RESULT_OK, result.resultCode)

            // Once back in the list, the empty choice lifts the filter and the workout templates
            // show again.
            list.onActivity { shadowOf(it).receiveResult(request, result.resultCode, result.resultData) }
            waitForText("Upper body")
        }
    }
}
