/*
 * Tests editing an exercise's series in the member's routine session: adding, changing and
 * deleting a serie, the history of past sessions, the read-only view from the calendar, the last
 * serie that cannot be deleted, and a rest picked in the duration picker. Most tests launch
 * TrainingActivity and reach Bench press through openBenchPress, then click views inside series
 * rows found through valueRow and valueButton. Saved results are read back from the stub server
 * through series(), which is the server's own JSON. The waits poll with settle, and scrollTo
 * brings a row into view before its views are looked up.
 */
package com.zalnerix.training.trainingsession.fragment

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.dialog.TimeDurationPickerDialog
import app.navigation5.CalendarSessionLauncher
import app.repository.TrainingRepository
import calendarlog.CalendarEvent
import com.zalnerix.training.calendar.activity.CalendarDetailsActivity
import data.Result
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.google.gson.JsonArray
import com.zalnerix.training.trainingsession.activity.TrainingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.RoutineState
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/**
 * An exercise's series from a session of the member's routine (TrainingActivity -> a session ->
 * an exercise): a serie added, a value changed and a serie deleted, each saved on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class SeriesEditorTest {

    /**
     * Started and logged in per test by setUp and stopped by tearDown.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Logs in the member who owns session 101.
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    /**
     * Waits up to 10 s, advancing the main looper 50 ms per check.
     */
    private fun settle(done: () -> Boolean) =
        AppHost.settle(10_000) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); done() }

    /**
     * Exact match against one shown text.
     */
    private fun shown(activity: Activity, text: String) = text in AppHost.texts(activity)

    /** Bench press's series on the server. */
    private fun series(): JsonArray =
        RoutineState.session(server, 101).first { it.get("idExerciseDetail").asInt == 9002 }.getAsJsonArray("series")

    /** The session's list, as the member opens it, and a tap on Bench press. */
    private fun openBenchPress(activity: Activity) {
        // Waits for the session list before clicking, then for each next screen to load.
        settle { shown(activity, "Session 1") }
        AppHost.row(activity, "Session 1").performClick()
        settle { shown(activity, "Bench press") }
        AppHost.row(activity, "Bench press").performClick()
        // "Set 1" appears only once the series have loaded.
        settle { shown(activity, "Set 1") }
    }

    /** Scrolls the series list to its row [position] (the exercise's header is row 0). */
    private fun scrollTo(activity: Activity, position: Int) {
        // Only rows in view are laid out, so views in a row further down cannot be found until the
        // list scrolls there.
        activity.findViewById<RecyclerView>(R.id.recycler_workout_details).scrollToPosition(position)
        // A fixed 300 ms pause with no condition, giving the scroll time to lay the rows out.
        AppHost.settle(300)
    }

    /** Serie [serie]'s row of the value labelled [label]: its button and its shown value. */
    private fun valueRow(activity: Activity, serie: String, label: String): View =
        AppHost.views(AppHost.row(activity, serie))
            .first { it.id == R.id.textView_title_edit_parameter && (it as TextView).text.toString() == label }.parent as View

    /** The button of serie [serie]'s row that edits the value labelled [label]. */
    private fun valueButton(activity: Activity, serie: String, label: String): View =
        valueRow(activity, serie, label).findViewById(R.id.btn_edit_parameter)

    /**
     * Depth-first search for the duration picker; null when none is open.
     */
    private fun picker(fm: FragmentManager): TimeDurationPickerDialog? =
        fm.fragments.firstNotNullOfOrNull { it as? TimeDurationPickerDialog ?: picker(it.childFragmentManager) }

    /** The texts of the dialogs the screen's fragments show. */
    private fun dialogTexts(fm: FragmentManager): List<TextView> =
        fm.fragments.flatMap { f ->
            listOfNotNull((f as? DialogFragment)?.view).flatMap { AppHost.views(it) }.filterIsInstance<TextView>() +
                dialogTexts(f.childFragmentManager)
        }

    /**
     * Adds a second serie, sets its repetitions to 12, then deletes the first, checking the server
     * after each step.
     */
    @Test
    fun aSerieAddedChangedAndDeletedIsSavedOnTheServer() {
        ActivityScenario.launch(TrainingActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                openBenchPress(activity)
                // Bench press starts with one serie of 10 repetitions.
                assertTrue(AppHost.texts(activity).toString(), shown(activity, "10"))

                // Row 0 is the header and row 1 is Set 1, so position 2 brings the list's foot
                // with the add button into view.
                scrollTo(activity, 2)
                activity.findViewById<View>(R.id.btn_add_new_element).performClick()
                // Waits for the server, not the screen, to hold two series.
                settle { series().size() == 2 }
                // Scrolls again, since the new serie's row was added below.
                scrollTo(activity, 2)
                assertTrue(AppHost.texts(activity).toString(), shown(activity, "Set 2"))

                // The repetitions button opens a platform AlertDialog, whose view is the EditText.
                valueButton(activity, "Set 2", activity.getString(R.string.txt_repetitions_label)).performClick()
                val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
                (shadowOf(dialog).view as EditText).setText("12")
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                // The edited serie is the second one on the server, index 1.
                settle { series()[1].asJsonObject.get("numberRepetition").asInt == 12 }
                assertEquals(12, series()[1].asJsonObject.get("numberRepetition").asInt)

                // Scrolls back to Set 1's row to reach its delete button.
                scrollTo(activity, 1)
                AppHost.views(AppHost.row(activity, "Set 1")).first { it.id == R.id.btn_delete_serie }.performClick()
                val yes = activity.getString(R.string.btn_txt_yes)
                // The confirmation is a dialog fragment; dialogTexts returns its TextViews so the
                // yes label can be clicked.
                settle { dialogTexts(activity.supportFragmentManager).any { it.text.toString() == yes } }
                dialogTexts(activity.supportFragmentManager).first { it.text.toString() == yes }.performClick()
                settle { series().size() == 1 }
                // Only the added serie is left, still with 12 repetitions.
                assertEquals(listOf(12), series().map { it.asJsonObject.get("numberRepetition").asInt })
                // With one serie left, no row reads Set 2 any more.
                settle { !shown(activity, "Set 2") }
                assertFalse(AppHost.texts(activity).toString(), shown(activity, "Set 2"))
            }
        }
    }

    /**
     * The history button lists past sessions by month, and a day opens that session's series.
     */
    @Test
    fun theHistoryShowsPastSessionsAndOpensOne() {
        ActivityScenario.launch(TrainingActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                openBenchPress(activity)
                activity.findViewById<View>(R.id.btn_workout_details_history).performClick()
                // October and November must both be listed.
                settle { shown(activity, "October") }
                assertTrue(AppHost.texts(activity).toString(), shown(activity, "November"))
                // Months newest first: the last day listed is October's session, with its two series.
                val october = AppHost.views(activity.window.decorView).last { it.id == R.id.tv_date && it.isShown }
                // Climbs from the date text to the first ancestor with a click listener, which is
                // the view that opens the session.
                var row = october
                while (!row.hasOnClickListeners()) row = row.parent as View
                row.performClick()
                // The past session's weight shows as 35 kg, and 40 kg must not appear.
                settle { shown(activity, "35 kg") }
                assertTrue(AppHost.texts(activity).toString(), shown(activity, "10") && !shown(activity, "40 kg"))
                // Scrolls so the past session's second serie is in view.
                scrollTo(activity, 2)
                assertTrue(AppHost.texts(activity).toString(), shown(activity, "Set 2") && shown(activity, "8"))
            }
        }
    }

    /** From the profile's calendar the series are read-only: a value tapped says they can't be edited. */
    @Test
    fun aCalendarSessionsSeriesAreReadOnly() {
        // Builds the calendar session from the repository's data, then starts the calendar details
        // through CalendarSessionLauncher.
        val training = GlobalContext.get().get<TrainingRepository>()
        // The cast fails unless the repository call returned Result.Success; the first session is
        // taken.
        val session = (runBlocking { training.updateData(1, 1) } as Result.Success).value.sessions[0]
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The launcher starts the activity through the application context, so its intent is taken
        // from the shadow application.
        CalendarSessionLauncher(context).invoke(CalendarEvent(session = session))
        ActivityScenario.launch<CalendarDetailsActivity>(shadowOf(context).nextStartedActivity).use { scenario ->
            scenario.onActivity { activity ->
                settle { shown(activity, "Bench press") }
                AppHost.row(activity, "Bench press").performClick()
                settle { shown(activity, "Set 1") }
                // Taps Set 1's repetitions value, which in the member's own session would open the
                // editor.
                valueButton(activity, "Set 1", activity.getString(R.string.txt_repetitions_label)).performClick()
                val message = activity.getString(R.string.txt_not_edit_serie_permission)
                settle { dialogTexts(activity.supportFragmentManager).any { it.text.toString() == message } }
                assertTrue(dialogTexts(activity.supportFragmentManager).any { it.text.toString() == message })
                // No AlertDialog was opened, unlike in the editable path in the first test.
                assertNull(ShadowAlertDialog.getLatestAlertDialog())
            }
        }
        // The server's first serie still has 10 repetitions.
        assertEquals(10, series()[0].asJsonObject.get("numberRepetition").asInt)
    }

    /** With one serie left the row offers no delete, and the server keeps an exercise's last serie. */
    @Test
    fun theLastSerieCannotBeDeleted() {
        // Checks the limit twice: in the UI, and by calling the server directly.
        ActivityScenario.launch(TrainingActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                openBenchPress(activity)
                val deleteRow = AppHost.views(AppHost.row(activity, "Set 1")).first { it.id == R.id.btn_delete_serie }
                // The delete button exists in the row but is not shown.
                assertFalse(deleteRow.isShown)
            }
        }
        // A token is fetched for the direct request, since the UI offers no way to send it.
        val token = AppHost.loginToken("ana@example.com", "ana-pass-1")
        // Posts the only serie as a one-element JSON array to the delete endpoint, bypassing the
        // app.
        val (status, _) = AppHost.post("/workout/users/101/routine/501/exercises/9002/series/delete", token,
            "[" + series()[0].toString() + "]")
        // The server answers 409 Conflict.
        assertEquals(409, status)
        // The serie is still there.
        assertEquals(1, series().size())
    }

    /** A serie's rest set in the duration picker: cancel keeps it, 1 h 2 min 3 s is shown and saved. */
    @Test
    fun aRestPickedInTheDurationPickerIsShownAndSaved() {
        // Cancels the picker once, then confirms 1 h 2 min 3 s and checks the server and the
        // screen.
        ActivityScenario.launch(TrainingActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                openBenchPress(activity)
                // The label of the rest value, used to find its row.
                val rest = activity.getString(R.string.txt_rest_between_sets)
                val fm = activity.supportFragmentManager

                // The first opening is only cancelled.
                valueButton(activity, "Set 1", rest).performClick()
                settle { picker(fm)?.view != null }
                picker(fm)!!.view!!.findViewById<View>(R.id.btn_cancel).performClick()
                // Cancel must close the picker.
                settle { picker(fm) == null }
                assertNull(picker(fm))

                // Opened again, the picker still reads 0 minutes, so the cancel did not change the
                // rest.
                valueButton(activity, "Set 1", rest).performClick()
                settle { picker(fm)?.view != null }
                val dialog = picker(fm)!!
                assertEquals(0, dialog.binding.minutePicker.value)
                // The hour, minute and second pickers are set directly, then the confirm card is
                // clicked.
                dialog.binding.hourPicker.value = 1
                dialog.binding.minutePicker.value = 2
                dialog.binding.secondPicker.value = 3
                dialog.view!!.findViewById<View>(R.id.cardView).performClick()
                // get returns null while the serie has no rest field, so the safe call keeps the
                // wait from throwing. The expected value is 1 × 3600 + 2 × 60 + 3 = 3723 seconds.
                settle { series()[0].asJsonObject.get("rest")?.asInt == 3723 }
                assertEquals(3723, series()[0].asJsonObject.get("rest").asInt)
                // Reads the rest field's text anew on each call, since the row may be rebuilt
                // after saving.
                val shownRest = { valueRow(activity, "Set 1", rest).findViewById<EditText>(R.id.et_edit_parameter).text.toString() }
                // The screen shows 3723 s as 01:02:03.
                settle { shownRest() == "01:02:03" }
                assertEquals("01:02:03", shownRest())
            }
        }
    }
}
