package app.dialog

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ActivityScenario
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.google.gson.JsonObject
import com.zalnerix.training.trainingsession.activity.TrainingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.RoutineState
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/**
 * A serie's rest set in the duration picker (TrainingActivity -> a session -> Bench press -> the
 * rest row's button): cancel keeps the value, 1 h 2 min 3 s shows in the row and is saved.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class TimeDurationPickerTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        RoutineState.allowEditing(server, 101)
        AppHost.loadSettings()
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    private fun settle(done: () -> Boolean) =
        AppHost.settle(10_000) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); done() }

    private fun serie(): JsonObject =
        RoutineState.session(server, 101).first { it.get("idExerciseDetail").asInt == 9002 }
            .getAsJsonArray("series")[0].asJsonObject

    private fun picker(fm: FragmentManager): TimeDurationPickerDialog? =
        fm.fragments.firstNotNullOfOrNull { it as? TimeDurationPickerDialog ?: picker(it.childFragmentManager) }

    /** The row of the rest of Set 1: its title's parent holds the button and the value. */
    private fun restRow(activity: Activity): View =
        AppHost.views(AppHost.row(activity, "Set 1")).first {
            it.id == R.id.textView_title_edit_parameter &&
                (it as TextView).text.toString() == activity.getString(R.string.txt_rest_between_sets)
        }.parent as View

    @Test
    fun aRestPickedIsShownAndSaved() {
        ActivityScenario.launch(TrainingActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                settle { "Session 1" in AppHost.texts(activity) }
                AppHost.row(activity, "Session 1").performClick()
                settle { "Bench press" in AppHost.texts(activity) }
                AppHost.row(activity, "Bench press").performClick()
                settle { "Set 1" in AppHost.texts(activity) }

                restRow(activity).findViewById<View>(R.id.btn_edit_parameter).performClick()
                settle { picker(activity.supportFragmentManager)?.view != null }
                picker(activity.supportFragmentManager)!!.view!!.findViewById<View>(R.id.btn_cancel).performClick()
                settle { picker(activity.supportFragmentManager) == null }
                assertNull(picker(activity.supportFragmentManager))

                restRow(activity).findViewById<View>(R.id.btn_edit_parameter).performClick()
                settle { picker(activity.supportFragmentManager)?.view != null }
                val dialog = picker(activity.supportFragmentManager)!!
                assertEquals(0, dialog.binding.minutePicker.value)
                dialog.binding.hourPicker.value = 1
                dialog.binding.minutePicker.value = 2
                dialog.binding.secondPicker.value = 3
                dialog.view!!.findViewById<View>(R.id.cardView).performClick()
                settle { serie().get("rest")?.asInt == 3723 }
                assertEquals(3723, serie().get("rest").asInt)
                settle { restRow(activity).findViewById<EditText>(R.id.et_edit_parameter).text.toString() == "01:02:03" }
                assertEquals("01:02:03", restRow(activity).findViewById<EditText>(R.id.et_edit_parameter).text.toString())
            }
        }
    }
}
