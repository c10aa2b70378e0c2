/*
 * Checks data binding for the training layouts under Robolectric. Each layout is inflated through
 * DataBindingUtil with a themed context. The binding object's class simple name is compared with
 * the expected one, and getBinding on its root must return that same object. Failures are
 * collected, not thrown, so one run reports every mismatched layout. Two more tests check an
 * included layout's nested bindings and a bound colour reaching a progress bar.
 */
package app.training

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.binding.SelectorItemBinding
import app.databinding.CalendarBinding
import app.databinding.TwoSelectorBinding
import com.Zaltalin.TgApp.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The training screens' processed layouts resolve, through DataBindingUtil, to the classes the mapper names. */
@RunWith(RobolectricTestRunner::class)
class TrainingBindingLayerTest {

    /**
     * Wraps the application context in AppTheme so theme attributes referenced by the layouts
     * resolve during inflation.
     */
    private val context: Context =
        ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme)

    @After
    fun tearDown() {
        // Clears Koin's global context after each test so the next one does not meet an already
        // started context.
        stopKoin()
    }

    /**
     * Inflated without a parent and not attached; pending bindings run at once so bound values are
     * applied before any check.
     */
    private fun inflate(layout: Int): ViewDataBinding =
        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layout, null, false)
            .also { it.executePendingBindings() }

    @Test
    fun everyMappedLayoutBindsToItsClass() {
        val expected = mapOf(
            R.layout.content_add_new_element_custom to "AddNewElementBindingImpl",
            R.layout.content_add_or_replace_exercise_header to "ExerciseSearchBindingImpl",
            R.layout.content_workout_details_footer to "ContentWorkoutDetailsFooterBinding",
            R.layout.content_workout_details_header to "ContentWorkoutDetailsHeaderBinding",
            R.layout.dialog_percent_load_picker to "TimeDurationDialogBinding",
            R.layout.fragment_add_or_replace_exercise to "AddOrReplaceExerciseListBinding",
            R.layout.fragment_add_or_replace_sport_activity to "BraroViaBinding",
            R.layout.fragment_historical_sessions to "SessionHistoryBinding",
            R.layout.fragment_register_sport_activity_in_calendar to "CalendarBinding",
            R.layout.fragment_self_training to "ObsaLinBinding",
            R.layout.fragment_self_training_content_list to "RoutineAssignBinding",
            R.layout.fragment_self_training_deprecated to "ObsaLinGroupsBinding",
            R.layout.fragment_sessions_training to "SessionListBindingImpl",
            R.layout.fragment_tab_calendar to "WorkoutListBindingImpl",
            R.layout.fragment_type_register_sport_activity to "TwoSelectorBindingImpl",
            R.layout.fragment_workout to "FragmentWorkoutBinding",
            R.layout.fragment_workout_details to "ExerciseDetailsBinding",
            R.layout.item_add_or_replace_activity to "AddOrReplaceActivityBinding",
            R.layout.item_add_or_replace_element to "AddOrReplaceExerciseBinding",
            R.layout.item_edit_parameters to "EditParameterBinding",
            R.layout.item_option_button_only_text_custom to "ItemOptionTextBinding",
            R.layout.item_option_button_with_text_custom to "ItemOptionIconBinding",
            R.layout.item_sport_or_activity to "AddOrReplaceElementBinding",
            R.layout.item_unit_training_exercise to "ExerciseActionBinding",
            R.layout.itemview_calendar to "MyActivityCalendarBinding",
            R.layout.itemview_content_session_history to "DateHeaderBinding",
            R.layout.itemview_content_workouts_calendar to "WorkoutCalendarBinding",
            R.layout.itemview_edit_serie to "SeriesItemBindingImpl",
            R.layout.layout_calendar to "LayoutCalendarBinding",
            R.layout.snackbar_training_progress to "SnackbarTrainingProgressBinding",
        )
        // Each entry names the layout by resource entry name, so the final assertion's message
        // lists every failing layout at once.
        val failures = mutableListOf<String>()
        for ((layout, name) in expected) {
            try {
                val binding = inflate(layout)
                // A wrong class is recorded as "layout -> actual class name" and the loop moves
                // on.
                if (binding.javaClass.simpleName != name) failures += "${context.resources.getResourceEntryName(layout)} -> ${binding.javaClass.simpleName}"
                // An AssertionError here is a Throwable too, so it lands in the catch and is
                // recorded, not thrown.
                assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
            } catch (e: Throwable) {
                // Inflation errors, missing bindings and failed assertions all become one line
                // with the layout name and the exception.
                failures += "${context.resources.getResourceEntryName(layout)}: $e"
            }
        }
        // Comparing with an empty list makes the failure message show the whole list of failures.
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun includedSelectorsAreBoundThroughTheCommonMapper() {
        // The cast throws ClassCastException if the layout does not produce a TwoSelectorBinding.
        val binding = inflate(R.layout.fragment_type_register_sport_activity) as TwoSelectorBinding
        assertTrue(binding.leftSelector is SelectorItemBinding)
        assertTrue(binding.rightSelector is SelectorItemBinding)
        // Reaches two levels of included layouts: the toolbar's binding and then its own back
        // button.
        assertNotNull(binding.toolbar.toolbarBinding.backButton)
    }

    @Test
    fun boundColoursReachTheViews() {
        val binding = inflate(R.layout.fragment_register_sport_activity_in_calendar) as CalendarBinding
        // The literal is a Long because it exceeds Int.MAX_VALUE; toInt keeps the low 32 bits,
        // giving the negative Int that Android uses for a fully opaque colour.
        binding.setProgressValue(0xFF00AA00.toInt())
        // The setter only schedules the binding; without this call the progress bar's tint would
        // not be updated yet.
        binding.executePendingBindings()
        assertEquals(0xFF00AA00.toInt(), binding.progressBar.indeterminateTintList!!.defaultColor)
    }
}
