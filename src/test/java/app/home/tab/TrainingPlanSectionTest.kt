package app.home.tab

import android.app.Application
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import app.customapp.CustomAppRepository
import com.zalnerix.common.entities.uimodel.customapp.HomeTabCustomizationType
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent.get
import com.zalnerix.training.trainingsession.activity.TrainingActivity
import com.zalnerix.workout.activities.SelfAssignedWorkoutListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Centro Norte's diary tab's training section (TrainingPlanSection, drawn by the tab's
 * HomeTabSectionContent): the member's routine from the training server, or the section's own
 * card and, where the center lets the member choose, its button to the workout list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class TrainingPlanSectionTest {

    @get:Rule
    val compose = createComposeRule()

    private var server: StubServer? = null
    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = AppHost.stop(server!!)

    private fun showSection(email: String, password: String) {
        server = AppHost.startAndLogIn(email, password)
        AppHost.loadSettings()
        // Centro Norte's diary tab lists the training section.
        val customApp = get<CustomAppRepository>(CustomAppRepository::class.java)
        runBlocking { customApp.updateCustomAppData() }
        val section = customApp.customAppDto!!.start!!.sections.first { it.type == HomeTabCustomizationType.TRAINING }
        compose.setContent {
            HomeTabSectionContent(section, false, Color.Blue, Color.White, {}, {}, {})
        }
    }

    private fun nextActivity() = shadowOf(context).nextStartedActivity.component!!.className

    @Test
    fun theMembersRoutineOpensItsSessions() {
        showSection("ana@example.com", "ana-pass-1")
        AppHost.waitForText(compose, "0 of 1 sessions completed")
        assertTrue(compose.onAllNodesWithText("Goal: Strength").fetchSemanticsNodes().isNotEmpty())
        compose.onNodeWithText("Goal: Strength").performClick()
        assertEquals(TrainingActivity::class.java.name, nextActivity())
        compose.onNodeWithText("Choose a workout").performClick()
        assertEquals(SelfAssignedWorkoutListActivity::class.java.name, nextActivity())
    }

    @Test
    fun withoutARoutineTheSectionShowsItsCardAndTheCentersRule() {
        // Fay has no routine, and her center does not let members choose a workout.
        showSection("fay@example.com", "fay-pass-6")
        AppHost.waitForText(compose, "Start training")
        assertTrue(compose.onAllNodesWithText("Choose a workout").fetchSemanticsNodes().isEmpty())
    }
}
