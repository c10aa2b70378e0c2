/*
 * Each test builds the activity's intent with a FilterEntriesData under FILTER_ENTRIES_DATA and
 * launches it for a result through ActivityScenario, with no server or login. The first test ticks
 * one group's box, confirms, and reads the FilterTypeSelected returned under IDS_SELECTED_KEY; the
 * second expects default entries to end the activity as cancelled. stopKoin after each test closes
 * the global Koin context so none outlives a test.
 */
package booking

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.IntentCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.DisplayContextShadow
import com.zalnerix.booking.ui.activities.FilterCalendarTypesActivity
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.ActivityFilterType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.CalendarBookingType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.FilterTypeSelected
import filters.FilterEntriesData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The timetable's filter screen (FilterCalendarTypesActivity, as FilterTypeContract opens it):
 * the day's activity groups and activities; confirming returns the chosen ids. With nothing to
 * filter it closes at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class TimetableFilterTest {

    @get:Rule
    val compose = createEmptyComposeRule()


    @After
    fun stop() {
        stopKoin()
    }

    private fun intent(entries: FilterEntriesData) =
        Intent(ApplicationProvider.getApplicationContext(), FilterCalendarTypesActivity::class.java)
            .putExtra("FILTER_ENTRIES_DATA", entries)

    @Test
    fun confirmingReturnsTheChosenGroup() {
        // Two groups and two activities; the ids returned are checked against group 1, Cycling.
        val entries = FilterEntriesData(
            groups = arrayListOf(CalendarBookingType(1, "Cycling"), CalendarBookingType(2, "Mind and body")),
            activities = arrayListOf(ActivityFilterType(1, 1, "Spinning"), ActivityFilterType(2, 2, "Yoga"))
        )
        val scenario = ActivityScenario.launchActivityForResult<FilterCalendarTypesActivity>(intent(entries))
        // The rows show only once the activity has read its entries, so the first label is waited
        // for.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Cycling").fetchSemanticsNodes().isNotEmpty() }
        // The rows follow the groups' map order; pick the check box of the "Cycling" row.
        val boxes = compose.onAllNodes(isToggleable())
        val labels = compose.onAllNodesWithText("Cycling").fetchSemanticsNodes()
        val cyclingTop = labels.first().boundsInRoot.top
        // minBy keeps the index of the smallest gap: with the label's top at 120 and boxes at 40,
        // 118 and 200, the gaps are 80, 2 and 80, so index 1 is clicked. With no toggleable node,
        // minBy throws.
        val index = (0 until boxes.fetchSemanticsNodes().size).minBy {
            kotlin.math.abs(boxes[it].fetchSemanticsNode().boundsInRoot.top - cyclingTop)
        }
        boxes[index].performClick()
        compose.onNodeWithText("Confirm").performClick()

        // result waits for the activity to finish, which the Confirm click brings about.
        val result = scenario.result
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val chosen = IntentCompat.getParcelableExtra(result.resultData, "IDS_SELECTED_KEY", FilterTypeSelected::class.java)
        assertEquals(listOf(1), chosen?.groupInSelected)
        // Ticking a group does not put its activities into activityIdSelected.
        assertTrue(chosen!!.activityIdSelected.isEmpty())
    }

    @Test
    fun withNothingToFilterItClosesWithoutAResult() {
        // Default entries, with nothing to filter: the activity finishes before any tap, so result
        // comes back cancelled at once.
        val scenario = ActivityScenario.launchActivityForResult<FilterCalendarTypesActivity>(intent(FilterEntriesData()))
        assertEquals(Activity.RESULT_CANCELED, scenario.result.resultCode)
    }
}
