/*
 * Composes ExerciseDetailScreen with a filled ActivityForm and collects every observation text its
 * callback reports. The data tab must show the title, the hour and the kilometres label. An
 * observation within the limit is reported and counted, and one over the limit is not reported.
 * The description tab must show the description and the technician's note.
 */
package app.workout.screens

import android.app.Application
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.adapter.ActivityForm
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.program.SportDistanceType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The read-only activity detail of another version (app.workout.screens.ExerciseDetailScreen):
 * nothing in the app opens it, so the test composes it as a host would. Its data tab shows when,
 * how long and how far; the member's observations take up to 500 characters; the other tab shows
 * the description and the technician's note.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ActivityDetailTest {

    @get:Rule
    val compose = createComposeRule()

    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = stopKoin()

    @Test
    fun theDetailShowsTheActivityAndKeepsObservationsUpTo500Characters() {
        val saved = mutableListOf<String>()
        val activity = ActivityForm(
            title = "Morning run", date = "17/12/2026", hour = "07:30", duration = "00:45:00",
            hasDistance = true, distance = 8.0, distanceUnit = SportDistanceType.KILOMETERS,
            description = "Easy pace along the river.", technicianNote = "Keep the heart rate low."
        )
        compose.setContent {
            // The colour is an ARGB value given as a Long. The callback appends each reported text
            // to saved.
            ExerciseDetailScreen(PaddingValues(), true, activity, 0xFF1E6FD9, "", onObservationsChanged = { saved += it })
        }
        AppHost.waitForText(compose, "Morning run")
        AppHost.waitForText(compose, "07:30")
        // KILOMETERS shows as the kilometres label resource.
        AppHost.waitForText(compose, context.getString(R.string.txt_kilometers_label))

        // The observations field is the screen's only editable node, so onNode finds it without a
        // label.
        compose.onNode(hasSetTextAction()).performTextReplacement("Felt good")
        // "Felt good" has 9 characters.
        AppHost.waitForText(compose, "9 / 500")
        // 501 characters is one over the limit.
        compose.onNode(hasSetTextAction()).performTextReplacement("x".repeat(501))
        // Only the first edit reached the callback; the one over the limit was dropped.
        assertEquals(listOf("Felt good"), saved)

        // Switches to the description tab.
        compose.onNodeWithText(context.getString(R.string.txt_activity_des)).performClick()
        AppHost.waitForText(compose, "Easy pace along the river.")
        AppHost.waitForText(compose, "Keep the heart rate low.")
    }
}
