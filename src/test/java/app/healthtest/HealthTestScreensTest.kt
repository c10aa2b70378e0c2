/*
 * Robolectric tests that log a member in against a stub server, start each health-test screen
 * through the profile's launcher and check what its RecyclerView binds. setUp starts the server
 * and marks the app online, and tearDown closes any open scenario, ends the Koin context and stops
 * the server. Each test must call logIn before launch, because the screen loads the stored
 * member's data as soon as it starts. Each test then waits for the list to reach its expected item
 * count, gives it a further settle, and checks the collected texts or the intent a click starts.
 */
package app.healthtest

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation5.HealthTestLauncher
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The health tests beside Cooper, opened as the profile's health-test launcher opens them: those
 * whose history is a list of reports (follow-up, Microfit, nutrition analysis), whose download
 * icon opens the report's address, the VO2 max history with its chart, and the Rockport history
 * and flexibility histories whose rows open the result's categories, and the member's PAR-Q
 * answers.
 */
@Config(qualifiers = "w411dp-h1800dp", shadows = [DisplayContextShadow::class])
@RunWith(RobolectricTestRunner::class)
class HealthTestScreensTest {

    private lateinit var server: StubServer
    /**
     * Nullable so tearDown closes only a scenario still open; showsReport closes and clears it
     * itself.
     */
    private var scenario: ActivityScenario<Activity>? = null
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * The stored userId decides whose data the screen asks for: 101 gets the seeded reports, while
     * 102 is refused (see anotherMembersReportsAreRefused).
     */
    private fun logIn(userId: Int) {
        val token = AppHost.loginToken("ana@example.com", "ana-pass-1")
        AppHost.keepToken(token, userId)
        AppHost.loadSettings()
    }

    /**
     * The launcher only issues startActivity, which the shadow application records;
     * nextStartedActivity takes that intent and ActivityScenario starts it, so the screen opens
     * exactly as the launcher builds it.
     */
    private fun launch(type: ProfileTabCustomizationType): Activity {
        HealthTestLauncher(context).invoke(HealthTestArguments(typeHealthTest = type))
        scenario = ActivityScenario.launch(shadowOf(context as Application).nextStartedActivity)
        val activity = AppHost.activityOf(scenario!!)
        return activity
    }

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
    }

    @After
    fun tearDown() {
        scenario?.close()
        // Ends the global Koin context, so the next test's app starts its own.
        stopKoin()
        server.stop()
    }

    /**
     * Shared by the report screens: the list must reach two items, with the report row at position
     * 1, whose second child is its download icon.
     */
    private fun showsReport(type: ProfileTabCustomizationType, listId: Int, title: Int, observation: String, url: String) {
        val activity = launch(type)
        val list = activity.findViewById<RecyclerView>(listId)
        // Waits on the adapter count first; the extra settle(300) lets the rows finish binding
        // before texts are read.
        AppHost.settle { list.adapter?.itemCount == 2 }
        AppHost.settle(300)
        val texts = AppHost.texts(activity)
        // The title comes from resources, so the check follows the current strings;
        // texts.toString() as message prints everything shown when it fails.
        assertTrue(texts.toString(), activity.getString(title) in texts)
        assertTrue(texts.toString(), observation in texts)
        // The row's download icon opens the report.
        val icon = (list.findViewHolderForAdapterPosition(1)!!.itemView as android.view.ViewGroup).getChildAt(1)
        icon.performClick()
        val opened = shadowOf(context as Application).nextStartedActivity
        // The icon opens the report with an ACTION_VIEW intent whose data is the report's address.
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(url, opened.dataString)
        // Closing and clearing here lets a second showsReport in the same test launch its own
        // screen, and keeps tearDown from closing it twice.
        scenario!!.close()
        scenario = null
    }

    @Test
    fun microfitReports() = run {
        logIn(101)
        showsReport(ProfileTabCustomizationType.MICROFIT_BATTERY, R.id.rv_microfit, R.string.txt_microfit_title,
            "Good aerobic fitness", "http://localhost:18080/files/microfit-1.pdf")
    }

    @Test
    fun followUpAndNutritionReports() = run {
        logIn(101)
        // Both screens run in turn under one login, each closing its scenario before the next
        // starts.
        showsReport(ProfileTabCustomizationType.FOLLOW_UP, R.id.rv_tracing, R.string.txt_tracing_test_title,
            "Monthly follow-up", "http://localhost:18080/files/tracing-1.pdf")
        showsReport(ProfileTabCustomizationType.NUTRITION_ANALYSIS, R.id.rv_nutritional_analysis, R.string.txt_nutritional_analysis_title,
            "Less sugar, more fibre", "http://localhost:18080/files/nutrition-1.pdf")
    }

    @Test
    fun anotherMembersReportsAreRefused() {
        // Another member's id stored: the server refuses, the screen keeps its header with the
        // no-data text.
        logIn(102)
        val activity = launch(ProfileTabCustomizationType.MICROFIT_BATTERY)
        val list = activity.findViewById<RecyclerView>(R.id.rv_microfit)
        AppHost.settle { list.adapter != null }
        AppHost.settle(300)
        // One item only, the header, which then carries the no-data text.
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(activity.getString(R.string.txt_health_test_not_data) in AppHost.texts(activity))
    }

    @Test
    fun vo2History() {
        logIn(101)
        val activity = launch(ProfileTabCustomizationType.VO2_MAX_TEST)
        val list = activity.findViewById<RecyclerView>(R.id.rv_vO2_test)
        // Three items are expected here; the first holds the title and the others the results
        // checked below.
        AppHost.settle { list.adapter?.itemCount == 3 }
        AppHost.settle(300)
        val texts = AppHost.texts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.txt_vO2_title) in texts)
        // The decimal separator follows the locale, so both "41.5" and "41,5" pass.
        assertTrue(texts.toString(), "41.5" in texts || "41,5" in texts)
        assertTrue(texts.toString(), "44.25" in texts || "44,25" in texts)
        assertTrue(texts.toString(), activity.getString(R.string.txt_milliliters_per_minute) in texts)
    }

    @Test
    fun rockportHistoryWithItsCategories() {
        logIn(101)
        val activity = launch(ProfileTabCustomizationType.ROCKPORT_TEST)
        val list = activity.findViewById<RecyclerView>(R.id.rv_rockport_test)
        AppHost.settle { list.adapter?.itemCount == 3 }
        AppHost.settle(300)
        val texts = AppHost.texts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.txt_rockport_title) in texts)
        // startsWith because the row's text goes on after the value.
        assertTrue(texts.toString(), texts.any { it.startsWith("VO2 max: 38.7") })
        assertTrue(texts.toString(), texts.any { it.startsWith("VO2 max: 40.2") })
        // Tapping a row opens the categories of the result.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppHost.settle(300)
        assertTrue(AppHost.texts(activity).toString(), "Excellent" in AppHost.texts(activity))
    }

    @Test
    fun parqAnswers() {
        logIn(101)
        val activity = launch(ProfileTabCustomizationType.PAR_Q)
        val list = activity.findViewById<RecyclerView>(R.id.rv_parq)
        // Four items are expected, the title included.
        AppHost.settle { list.adapter?.itemCount == 4 }
        AppHost.settle(300)
        val texts = AppHost.texts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.txt_parq_test_title) in texts)
        assertTrue(texts.toString(), "Do you take medicine for blood pressure?" in texts)
        // The answer label is formatted with the yes button's own string, so it matches whatever
        // the resources say.
        assertTrue(texts.toString(), activity.getString(R.string.txt_parq_answer_label, activity.getString(R.string.btn_txt_yes)) in texts)
        // The label for question number 3 must appear, so the numbering reaches the third
        // question.
        assertTrue(texts.toString(), activity.getString(R.string.txt_parq_question_number_label, 3) in texts)
    }

    @Test
    fun flexibilityHistoryWithItsCategories() {
        logIn(101)
        val activity = launch(ProfileTabCustomizationType.FLEXIBILITY_TEST)
        val list = activity.findViewById<RecyclerView>(R.id.rv_flexibility_test)
        AppHost.settle { list.adapter?.itemCount == 3 }
        AppHost.settle(300)
        val texts = AppHost.texts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.txt_flexibility_title) in texts)
        // Prefix checks, as the rows add text after the values 24.5 and 27.
        assertTrue(texts.toString(), texts.any { it.startsWith("24.5") })
        assertTrue(texts.toString(), texts.any { it.startsWith("27") })
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppHost.settle(300)
        assertTrue(AppHost.texts(activity).toString(), "Excellent" in AppHost.texts(activity))
    }
}
