/*
 * Drives the induction booking screen end to end against a stub server. Each test launches the
 * activity with a booking action in its intent and settles until the slot list has loaded. It then
 * taps slot rows and their action buttons, and checks the result screen the navigation host shows
 * and the task record the server now holds. The helpers work together: open builds the launch, row
 * finds an attached slot row by staff name and hour, and result reads the latest result screen. A
 * member is logged in before every launch, and the server is stopped after each test.
 */
package app.training.bravevan

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.dialog.ResultScreenFragment
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.bravevan.ui.activities.BraveVanActivity
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.InductionState
import stubserver.StubServer
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * An induction task's appointment (BraveVanActivity opened with a booking action ->
 * InductionBookingDetailFragment): the day's free slots, booking one, and cancelling a booked one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class InductionAppointmentTest {

    /**
     * Assigned in setUp to the server the member is logged into; the tests read task records from
     * it through InductionState.
     */
    private lateinit var server: StubServer
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Taken in UTC because the expected scheduled times carry a Z suffix; a local date could
     * differ from the UTC date near midnight.
     */
    private val today = LocalDate.now(ZoneOffset.UTC).toString()

    @Before
    fun setUp() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    /**
     * Every screen under test is reached this way: the booking action rides in the config data
     * under the inductionConfigData extra, and each test's use block closes the returned scenario.
     */
    private fun open(action: BookingAction) = ActivityScenario.launch<BraveVanActivity>(
        Intent(context, BraveVanActivity::class.java)
            .putExtra("inductionConfigData", BraveVanConfigData(bookingAction = action))
    )

    /** The slot row of [staff] at [hour] (after the slots have come). */
    private fun row(activity: BraveVanActivity, staff: String, hour: String): View {
        // Only rows currently attached as children are searched, not the whole adapter, so the
        // wanted row must be laid out; first throws if no row matches both the name and the hour.
        val list = activity.findViewById<RecyclerView>(R.id.rv_booking_detail_list)
        return (0 until list.childCount).map { list.getChildAt(it) }.first {
            it.findViewById<TextView>(R.id.tv_booking_detail_name).text == staff &&
                    it.findViewById<TextView>(R.id.tv_booking_detail_hour).text == hour
        }
    }

    /** The result screen the booking detail showed. */
    private fun result(activity: BraveVanActivity): ResultScreenFragment? {
        // The result screen is a destination of the activity's navigation host, so it is looked up
        // among the host's child fragments; the last one is taken in case several were added, and
        // null means none has appeared yet.
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        return host.childFragmentManager.fragments.filterIsInstance<ResultScreenFragment>().lastOrNull()
    }

    /**
     * Shared by the first three tests: task 2 with a 60-minute duration; the cancelling test
     * copies it into a cancel action.
     */
    private val trainerTask = BookingAction(
        type = BookingActionType.BOOK_APPOINTMENT, idTask = 2, duration = 60, name = "First workout with a trainer"
    )

    @Test
    fun aFreeSlotOfTheDayIsBookedForTheTask() {
        open(trainerTask).use { scenario ->
            scenario.onActivity { activity ->
                AppHost.settle { "Laura Gil" in AppHost.texts(activity) }
                assertTrue(AppHost.texts(activity).contains("First workout with a trainer"))
                // Rows bound again (as on scrolling) keep one set of details and one button each.
                val list = activity.findViewById<RecyclerView>(R.id.rv_booking_detail_list)
                // Forces every attached row to be bound again, as happens when rows are recycled.
                list.adapter!!.notifyDataSetChanged()
                AppHost.settle(500)
                // The expected list holds one 1 per attached row, e.g. [1, 1, 1] for three rows,
                // so a row that gained a second action button on rebinding fails with its position
                // visible in the diff.
                assertEquals(List(list.childCount) { 1 }, List(list.childCount) { i ->
                    AppHost.views(list.getChildAt(i)).count { it.id == R.id.btn_booking_detail_action }
                })
                val slot = row(activity, "Laura Gil", "10:00")
                // Tapping the row expands it, and its action button becomes the book button.
                slot.performClick()
                val book = slot.findViewById<Button>(R.id.btn_booking_detail_action)
                // The expanded slot's button shows its label on the bar.
                assertNotEquals(book.backgroundTintList!!.defaultColor, book.currentTextColor)
                book.performClick()
                AppHost.settle { result(activity) != null }
                assertEquals("Congratulations!", result(activity)!!.resultData!!.title)
                // The server's record for task 2 must now hold today's 10:00 UTC slot, staff id 1
                // (the trainer the refusal test takes through that id), and state 2, which the
                // group test also expects after joining.
                val task = InductionState.task(server, 101, 2)
                assertEquals("${today}T10:00:00Z", task.get("dateTimeScheduled").asString)
                assertEquals(1, task.get("idStaff").asInt)
                assertEquals(2, task.get("state").asInt)
            }
        }
    }

    @Test
    fun aSlotTakenMeanwhileIsRefusedAndTheTaskStaysPending() {
        open(trainerTask).use { scenario ->
            scenario.onActivity { activity ->
                AppHost.settle { "Laura Gil" in AppHost.texts(activity) }
                // Another booking takes Laura at 10:00 while the member looks at the day.
                InductionState.book(server, 101, 3, 1, "${today}T10:00:00Z")
                // The row still offers 10:00 because the list loaded before the server-side
                // booking, so only the server's answer to the booking can refuse it.
                val slot = row(activity, "Laura Gil", "10:00")
                slot.performClick()
                slot.findViewById<Button>(R.id.btn_booking_detail_action).performClick()
                AppHost.settle { result(activity) != null }
                assertEquals("Oops!", result(activity)!!.resultData!!.title)
                // State 1 is the pending state the task keeps when the booking is refused.
                assertEquals(1, InductionState.task(server, 101, 2).get("state").asInt)
            }
        }
    }

    @Test
    fun anAssignedAppointmentIsShownAndCancelledOnConfirming() {
        // Booked on the server before launch, with staff 2 at 11:00, so the screen opens on an
        // existing appointment.
        InductionState.book(server, 101, 2, 2, "${today}T11:00:00Z")
        // The copy keeps the task id, duration and name; only the type and the assignment id
        // change.
        val booked = trainerTask.copy(type = BookingActionType.CANCEL_APPOINTMENT, idStaffAssignTask = 101002)
        open(booked).use { scenario ->
            scenario.onActivity { activity ->
                AppHost.settle { "Marc Soler" in AppHost.texts(activity) }
                val slot = row(activity, "Marc Soler", "11:00")
                // An assigned slot is labelled Booked instead of offering a booking.
                assertEquals("Booked", slot.findViewById<TextView>(R.id.tv_booking_detail_action).text)
                slot.findViewById<Button>(R.id.btn_booking_detail_action).performClick()
                AppHost.settle { result(activity) != null }
                // Cancelling is not immediate: the result screen first asks the cancel question,
                // and only its button sends the cancellation.
                val question = result(activity)!!
                assertEquals(activity.getString(R.string.txt_question_cancel_appointment), question.resultData!!.subtitle)
                question.requireView().findViewById<Button>(R.id.item_button_text_button).performClick()
                AppHost.settle { InductionState.task(server, 101, 2).get("state").asInt == 1 }
                assertEquals(1, InductionState.task(server, 101, 2).get("state").asInt)
                // Once cancelled, the task is back in state 1 and its scheduled time is cleared to
                // JSON null.
                assertTrue(InductionState.task(server, 101, 2).get("dateTimeScheduled").isJsonNull)
            }
        }
    }

    @Test
    fun aGroupTaskIsJoinedWithoutPickingASlot() {
        // No staff or hour is chosen: the action carries a group id, and the screen joins the task
        // on its own once launched.
        val group = BookingAction(type = BookingActionType.CANCEL_APPOINTMENT, idTask = 3, idMemberGroupTask = 40, name = "Body composition test")
        open(group).use { scenario ->
            AppHost.settle { InductionState.task(server, 101, 3).get("state").asInt == 2 }
            assertEquals(40, InductionState.task(server, 101, 3).get("idMemberGroupTask").asInt)
            // Joined, the screen goes back: the activity had only this screen.
            scenario.onActivity { activity ->
                AppHost.settle { activity.isFinishing }
                assertTrue(activity.isFinishing)
            }
        }
    }
}
