package app.diet

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.MainActivity
import com.Zaltalin.TgApp.R
import com.google.firebase.FirebaseApp
import com.zalnerix.common.customutils.CustomButton
import com.zalnerix.home.HomeActivity
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.diet.ui.activities.DietActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowListPopupWindow
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/**
 * Generating a personal diet: a member with no diet yet at a center that gives diets (fay) taps
 * the center tab's diet tile, the server's 6004 opens the form; the choices made, the diet is
 * generated on the server and shown. A weight out of range keeps the button off (DietActivity
 * opened with the day the tile hands on, ana's form filled from her last weighing).
 */
@Config(qualifiers = "w411dp-h1800dp", shadows = [DisplayContextShadow::class])
@RunWith(RobolectricTestRunner::class)
class GenerateDietTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private var scenario: ActivityScenario<Activity>? = null
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
    }

    @After
    fun tearDown() {
        scenario?.close()
        stopKoin()
        server.stop()
    }

    private fun launchGeneration(): Activity {
        AppHost.logIn("ana@example.com", "ana-pass-1")
        // As after the app's login: the settings and, with them, the member's personal data.
        AppHost.loadSettings()
        val intent = Intent(context, DietActivity::class.java).putExtra("dietDay", DietViewData(isFollowedDiet = true))
        scenario = ActivityScenario.launch(intent)
        val activity = AppHost.activityOf(scenario!!)
        return activity
    }

    /** A finger's tap on [view]: down and up at its middle, through its window. */
    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
    }

    /** The member taps the dropdown [id], then the row of its list that shows [row]. */
    private fun choose(activity: Activity, id: Int, row: Int) {
        val field = activity.findViewById<AutoCompleteTextView>(id)
        tap(field)
        assertTrue("the list opens", field.isPopupShowing)
        tap(AppHost.views(ShadowListPopupWindow.getLatestListPopupWindow().listView!!)
            .first { it is TextView && it.text.toString() == activity.getString(row) })
        assertEquals(activity.getString(row), field.text.toString())
    }

    /** Steps the clock a frame at a time (the survey's spinner animates for ever) until [done]. */
    private fun frames(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    private fun shown(activity: Activity, text: String): View? =
        AppHost.views(activity.window.decorView).firstOrNull { it.isShown && it is TextView && it.text.toString() == text }

    @Test
    fun generatedDietIsShown() {
        // Fay logs in on the app's start, skips her center's survey and opens My center -> My diet.
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        FirebaseApp.initializeApp(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        frames { main.findViewById<View>(R.id.et_login_username) != null }
        main.findViewById<EditText>(R.id.et_login_username).setText("fay@example.com")
        main.findViewById<EditText>(R.id.et_login_password).setText("fay-pass-6")
        AppHost.views(main.window.decorView).first { it is CustomButton && it.text.toString() == main.getString(R.string.btn_txt_login) }.performClick()
        frames { shown(main, "Skip survey") != null }
        shown(main, "Skip survey")!!.performClick()
        frames { shadowOf(main).peekNextStartedActivity() != null }
        val home = ActivityScenario.launch<HomeActivity>(shadowOf(main).nextStartedActivity)
        compose.waitUntil(30_000) { compose.onAllNodesWithText("My center").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("My center").performClick()
        AppHost.waitForText(compose, "My diet")
        compose.onNodeWithText("My diet").performClick()
        var diet: Intent? = null
        // Her Today tab has offered the public profile's set-up first (her center shows them).
        compose.waitUntil(15_000) {
            home.onActivity { diet = generateSequence { shadowOf(it).nextStartedActivity }.firstOrNull { i -> i.component?.className == DietActivity::class.java.name } }
            diet != null
        }
        home.close()
        scenario = ActivityScenario.launch(diet!!)
        val activity = AppHost.activityOf(scenario!!)
        val button = { activity.findViewById<View>(R.id.btn_diet_generate) }
        AppHost.settle { button() != null }
        // Her height on record fills its field.
        val height = activity.findViewById<EditText>(R.id.et_diet_generate_height_internacional_information).text.toString()
        assertTrue(height, height.startsWith("159"))
        activity.findViewById<EditText>(R.id.et_diet_generate_weight).setText("54")
        choose(activity, R.id.spinner_activity_level, R.string.txt_answers_training_frecuency_3)
        choose(activity, R.id.spinner_objective, R.string.txt_lose_fat)
        choose(activity, R.id.spinner_when_training, R.string.txt_afternoon)
        assertTrue(button().isEnabled)
        button().performClick()
        AppHost.settle { "Snack" in AppHost.texts(activity) }
        assertTrue(AppHost.texts(activity).toString(), "Snack" in AppHost.texts(activity))
    }

    @Test
    fun aWeightOutOfRangeKeepsTheButtonOff() {
        val activity = launchGeneration()
        val weight = activity.findViewById<android.widget.EditText>(R.id.et_diet_generate_weight)
        AppHost.settle { weight.text.isNotEmpty() }
        choose(activity, R.id.spinner_activity_level, R.string.txt_answers_training_frecuency_3)
        choose(activity, R.id.spinner_objective, R.string.txt_lose_fat)
        choose(activity, R.id.spinner_when_training, R.string.txt_afternoon)
        weight.setText("500")
        val layout = activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.et_diet_generate_weight_layout)
        assertEquals(activity.getString(R.string.txt_correct_weight_error), layout.error)
        val button = activity.findViewById<android.view.View>(R.id.btn_diet_generate)
        assertFalse(button.isEnabled)
    }
}
