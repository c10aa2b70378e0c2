/*
 * Composes showDialog on its own with a name, 3 laps and a rest of 90 seconds, and keeps whatever
 * its save callback receives. After each edit it checks whether the Save button is enabled. The
 * rest time changes through a picker of its own. The result is compared as an
 * EditSuperSerieResult, with the rest in seconds.
 */
package app.workout.edit

import android.app.Application
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The super serie editor (showDialog) takes a name, 1 to 50 laps and a rest time picked in
 * hours, minutes and seconds, and saves only a valid change.
 */
@RunWith(RobolectricTestRunner::class)
class SuperSerieEditorTest {

    @get:Rule
    val compose = createComposeRule()

    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = stopKoin()

    private fun string(id: Int) = context.getString(id)

    private fun type(label: String, value: String) =
        compose.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(value)

    @Test
    fun theSuperSerieEditorSavesOnlyAValidChange() {
        // This stays null unless Save runs, and a null makes the final assertion fail.
        var saved: EditSuperSerieResult? = null
        compose.setContent {
            showDialog(true, {}, "Legs", 3, 90, Color.Blue, Color.White) { result -> saved = result }
        }
        run {
            // The 90 seconds show as minutes and seconds, 01:30.
            AppHost.waitForText(compose, "01:30")
            val save = compose.onNodeWithText(string(R.string.btn_txt_save))
            // An unchanged form cannot be saved.
            save.assertIsNotEnabled()
            // 51 is one over the 50-lap limit.
            type(string(R.string.txt_laps), "51")
            save.assertIsNotEnabled()
            // 4 is valid and differs from the 3 given, so Save turns on.
            type(string(R.string.txt_laps), "4")
            save.assertIsEnabled()
            // A blank name turns Save off again.
            type(string(R.string.txt_name_edit_distance), " ")
            save.assertIsNotEnabled()
            type(string(R.string.txt_name_edit_distance), "Legs B")

            // The rest time comes from its picker: 2 minutes.
            compose.onNodeWithText("01:30").performClick()
            compose.waitForIdle()
            // 2 minutes and 0 seconds show as 02:00.
            type(string(R.string.txt_time_minutes), "2")
            type(string(R.string.txt_time_seconds), "0")
            compose.onNodeWithText(string(R.string.btn_txt_accept)).performClick()
            AppHost.waitForText(compose, "02:00")
            // The form is taller than the host's small screen: Save is pressed through its action.
            save.assertIsEnabled().performSemanticsAction(SemanticsActions.OnClick)
            // Lets the save callback run before the assertion reads saved.
            compose.waitForIdle()
        }
        // 2 minutes give a rest of 120 seconds.
        assertEquals(EditSuperSerieResult("Legs B", 4, 120), saved)
    }
}
