package app.healthtest

import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.health.detail.BodyFatDetail
import app.health.detail.MuscleMassDetail
import app.repository.HealthTestRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.health.ui.activities.WeightHistoryActivity
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The detail of a body-composition weighing (w-5 of the seed's first member, type 8) as the
 * weighing history opens it: its make-up read from the server, the body-part graph, each measure
 * of the physical state against its range bar, and deleting it.
 */
@Config(qualifiers = "w411dp-h1800dp", shadows = [DisplayContextShadow::class])
@RunWith(RobolectricTestRunner::class)
class WeightProDetailTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private lateinit var scenario: ActivityScenario<WeightHistoryActivity>
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
        AppHost.keepToken(AppHost.loginToken("ana@example.com", "ana-pass-1"), 101)
        AppHost.loadSettings()
        // As HealthTestLauncher starts it for the WEIGING_HISTORY profile entry.
        scenario = ActivityScenario.launch(Intent(context, WeightHistoryActivity::class.java))
        waitForText("70.6 kg")
    }

    @After
    fun tearDown() {
        if (::scenario.isInitialized) scenario.close()
        stopKoin()
        if (::server.isInitialized) server.stop()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun serverWeighings(): List<String> = runBlocking {
        (getKoin().get<HealthTestRepository>().getWeightHistory() as Result.Success).value.history.map { it.id }
    }

    private fun openBodyComposition() {
        compose.onNodeWithText("20/10/2026").performClick()
        waitForText("Date 20/10/2026 09:00")
        compose.waitForIdle()
    }

    @Test
    fun aBodyCompositionWeighingShowsItsBodyPartsAndEachMeasureOnItsRangeBar() {
        openBodyComposition()
        // The headline and the weight row of the obtained data.
        assertEquals(2, compose.onAllNodesWithText("73 kg").fetchSemanticsNodes().size)
        // The body-part graph (her figure: the server's weighing carries her gender) labels each part.
        var texts = emptyList<String>()
        scenario.onActivity { texts = AppHost.texts(it) }
        assertTrue(texts.toString(), listOf("Muscle 25.4 kg", "Fat 8.2 kg", "Muscle 9.4 kg", "Fat 1.2 kg").all { it in texts })
        compose.onNodeWithText(context.getString(R.string.txt_physical_state)).performClick()
        waitForText("Visceral fat")
        listOf("BMI", "Body fat", "Muscle mass", "Visceral fat", "Water").forEach { compose.onNodeWithText(it).assertExists() }
        listOf("23.3", "22 %", "52.8 kg", "54.9 %").forEach {
            assertTrue(it, compose.onAllNodesWithText(it, substring = true).fetchSemanticsNodes().isNotEmpty())
        }
        // Each bar holds its bands' names, and one thumb a measure, in the band its value falls in.
        assertTrue(compose.onAllNodesWithText("Excellent").fetchSemanticsNodes().size >= 5)
        val thumbs = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes()
        assertEquals(5, thumbs.size)
        val bmi = thumbs.first().config[SemanticsProperties.ProgressBarRangeInfo]
        assertEquals(23.3f, bmi.current, 0.01f)
        assertEquals(18.5f..25f, bmi.range)
    }

    @Test
    fun deletingTheWeighingRemovesItOnTheServer() {
        openBodyComposition()
        compose.onNodeWithText("Delete").performClick()
        waitForText("Yes")
        compose.onNodeWithText("Yes").performClick()
        // Back in the history, which loads again without it.
        waitForText("70.6 kg")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("20/10/2026").fetchSemanticsNodes().isEmpty() }
        assertEquals(listOf("w-1", "w-2", "w-3", "w-4"), serverWeighings())
    }

    @Test
    fun aWeighingGoneFromTheServerShowsTheErrorAndGoesBack() {
        // Deleted elsewhere after the history loaded.
        runBlocking { getKoin().get<HealthTestRepository>().deleteWeight("w-5") }
        compose.onNodeWithText("20/10/2026").performClick()
        waitForText("Oops!")
        compose.onNodeWithText("Accept").performClick()
        waitForText("70.6 kg")
        assertTrue(compose.onAllNodesWithText("Oops!").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun theRangesFollowGenderAndAge() {
        // Body fat: 24% is healthy for a woman, a little high for a man; 21% is a little high for a
        // man of 30 and healthy for one of 45.
        val fat = { gender: Int, age: Int, percentage: Double -> BodyFatDetail(gender = gender, age = age, percentage = percentage).getHealthStatus().color }
        assertEquals(R.color.color_normal_status_health, fat(1, 30, 24.0))
        assertEquals(R.color.color_over_status_health, fat(0, 30, 24.0))
        assertEquals(R.color.color_over_status_health, fat(0, 30, 21.0))
        assertEquals(R.color.color_normal_status_health, fat(0, 45, 21.0))
        // Muscle mass: 36 kg is normal for a woman, too little for a man; from 60 the bands drop.
        assertEquals(R.color.color_low_status_health, MuscleMassDetail(36.0, 1, 30, "kg").getHealthStatus().color)
        assertEquals(R.color.color_over_status_health, MuscleMassDetail(36.0, 0, 30, "kg").getHealthStatus().color)
        assertEquals(R.color.color_low_status_health, MuscleMassDetail(36.0, 0, 65, "kg").getHealthStatus().color)
    }
}
