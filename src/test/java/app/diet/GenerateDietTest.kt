package app.diet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.AutoCompleteTextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.diet.ui.activities.DietActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Generating a personal diet: DietActivity opened with a diet day that asks for generation (as
 * the diary's diet card hands it on), the form filled from the member's data and last weighing,
 * the choices made, the diet generated on the server and shown; a weight out of range keeps the
 * button off.
 */
@Config(qualifiers = "w411dp-h1800dp", shadows = [DisplayContextShadow::class])
@RunWith(RobolectricTestRunner::class)
class GenerateDietTest {

    private lateinit var server: StubServer
    private var scenario: ActivityScenario<Activity>? = null
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        // As after the app's login: the settings and, with them, the member's personal data.
        AppHost.loadSettings()
    }

    @After
    fun tearDown() {
        scenario?.close()
        stopKoin()
        server.stop()
    }

    private fun launchGeneration(): Activity {
        val intent = Intent(context, DietActivity::class.java).putExtra("dietDay", DietViewData(generateDiet = true))
        scenario = ActivityScenario.launch(intent)
        val activity = AppHost.activityOf(scenario!!)
        return activity
    }

    private fun choose(activity: Activity, id: Int, position: Int) {
        val field = activity.findViewById<AutoCompleteTextView>(id)
        field.onItemClickListener.onItemClick(null, field, position, 0)
    }

    @Test
    fun generatedDietIsShown() {
        val activity = launchGeneration()
        val weight = { activity.findViewById<android.widget.EditText>(R.id.et_diet_generate_weight) }
        AppHost.settle { weight()?.text?.isNotEmpty() == true }
        assertTrue(weight().text.toString(), weight().text.toString().startsWith("70"))
        choose(activity, R.id.spinner_activity_level, 2)
        choose(activity, R.id.spinner_objective, 0)
        choose(activity, R.id.spinner_when_training, 1)
        // The member's height on record fills its field, so the form is complete.
        val height = activity.findViewById<android.widget.EditText>(R.id.et_diet_generate_height_internacional_information).text.toString()
        assertTrue(height, height.startsWith("168"))
        val button = activity.findViewById<android.view.View>(R.id.btn_diet_generate)
        assertTrue(button.isEnabled)
        button.performClick()
        AppHost.settle { "Snack" in AppHost.texts(activity) }
        assertTrue(AppHost.texts(activity).toString(), "Snack" in AppHost.texts(activity))
    }

    @Test
    fun aWeightOutOfRangeKeepsTheButtonOff() {
        val activity = launchGeneration()
        val weight = activity.findViewById<android.widget.EditText>(R.id.et_diet_generate_weight)
        AppHost.settle { weight.text.isNotEmpty() }
        choose(activity, R.id.spinner_activity_level, 2)
        choose(activity, R.id.spinner_objective, 0)
        choose(activity, R.id.spinner_when_training, 1)
        weight.setText("500")
        val layout = activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.et_diet_generate_weight_layout)
        assertEquals(activity.getString(R.string.txt_correct_weight_error), layout.error)
        val button = activity.findViewById<android.view.View>(R.id.btn_diet_generate)
        assertFalse(button.isEnabled)
    }
}
