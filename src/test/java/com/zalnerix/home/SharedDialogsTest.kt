/*
 * Shows ResultScreenFragment and InfoDialogFragment on a bare AppCompatActivity, the way the
 * screens that use them fill in their models, and checks what appears and what the buttons do.
 * show builds and resumes the activity, shows the dialog and waits until it is resumed. texts
 * collects the visible text in layout order. Each test then clicks one control by id or by
 * position. It checks that the matching callback ran and, for the action buttons, that the dialog
 * removed itself.
 */
package com.zalnerix.home

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dialog.InfoDialogFragment
import app.dialog.ResultScreenFragment
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.Satisfaction
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The shared result screen (app/dialog) as the screens that show it use it. */
@RunWith(RobolectricTestRunner::class)
class SharedDialogsTest {

    @After
    fun tearDown() = stopKoin()

    private fun show(data: ResultData): Pair<AppCompatActivity, ResultScreenFragment> {
        // setup runs the activity through create, start and resume, so the fragment manager can
        // show the dialog at once.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = ResultScreenFragment().apply { resultData = data }
        dialog.show(activity.supportFragmentManager, "RESULT")
        // Waits up to 2 seconds for the dialog to resume, so its view exists before requireView is
        // called.
        AppHost.settle(2_000) { dialog.isResumed }
        return activity to dialog
    }

    /**
     * Walks the view tree depth-first in child order. An invisible view is skipped with its whole
     * subtree, so GONE or INVISIBLE parts of a layout add no text.
     */
    private fun texts(dialog: ResultScreenFragment): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            // Button is a TextView, so button labels such as "Great" are collected too.
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(dialog.requireView())
        return out
    }

    @Test
    fun aResultShowsItsTextsAndItsButtonRunsTheActionAndCloses() {
        var accepted = false
        val (_, dialog) = show(
            ResultData(
                title = "Booked", subtitle = "Spinning", text1 = "Monday 18:00", text2 = "Room 2",
                textButton1 = "Great", level = LevelResultScreen.SUCCESS, type = TypeResultScreen.DOUBLE_TEXT,
                listener1 = object : ResultScreenFragment.ActionCallback { override fun run() { accepted = true } }
            )
        )
        // The exact list also fixes the order of the texts and shows that no other visible text is
        // on screen.
        assertEquals(listOf("Booked", "Spinning", "Monday 18:00", "Room 2", "Great"), texts(dialog))
        // The click must run listener1 and dismiss the dialog. The settle and the two asserts
        // below check both.
        dialog.requireView().findViewById<Button>(R.id.btn_result_screen_default).performClick()
        AppHost.settle(2_000) { !dialog.isAdded }
        assertTrue(accepted)
        assertTrue(!dialog.isAdded)
    }

    @Test
    fun aSatisfactionCardReportsItsAnswer() {
        var answer: Satisfaction? = null
        val (_, dialog) = show(
            ResultData(
                title = "How was it?", text1 = "Rate the class", type = TypeResultScreen.SATISFACTION,
                satisfaction1 = Satisfaction.VERY_DIFFICULT, satisfaction2 = Satisfaction.FINE, satisfaction3 = Satisfaction.VERY_EASY,
                satisfactionListener = object : ResultScreenFragment.SatisfactionCallback {
                    override fun onSatisfactionSelected(satisfaction: Satisfaction) { answer = satisfaction }
                }
            )
        )
        // The three answers come from satisfaction1 to satisfaction3 and appear as their display
        // labels, which the test checks with containsAll whatever their order.
        assertTrue(texts(dialog).containsAll(listOf("Very difficult", "Fine", "Very easy")))
        // The main button is hidden on a satisfaction screen.
        assertEquals(View.GONE, dialog.requireView().findViewById<Button>(R.id.btn_result_screen_default).visibility)
        // The right card belongs to satisfaction3, so the click reports VERY_EASY.
        dialog.requireView().findViewById<View>(R.id.card_satisfaction_right).performClick()
        assertEquals(Satisfaction.VERY_EASY, answer)
    }

    @Test
    fun theAddToCalendarButtonRunsItsListenerAndCloses() {
        var added = false
        val (_, dialog) = show(
            ResultData(
                title = "Booked", type = TypeResultScreen.ADD_BOOKING_CALENDAR, textButton2 = "Add to calendar",
                addBookingCalendarListener = object : ResultScreenFragment.ActionCallback { override fun run() { added = true } }
            )
        )
        // Clicking the calendar button must run addBookingCalendarListener and remove the dialog.
        dialog.requireView().findViewById<Button>(R.id.bt_result_add_calendar).performClick()
        AppHost.settle(2_000) { !dialog.isAdded }
        assertTrue(added)
    }

    @Test
    fun anInfoDialogsButtonTellsItsListenerAndCloses() {
        var accepted = false
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = InfoDialogFragment().apply {
            // The model carries the message, the button label and the listener that the accept
            // button calls.
            infoModel = InfoDataModel(message = "Why we ask", textButton = "I understand",
                listener = object : InfoDialogFragment.InfoDialogListener { override fun onAccept() { accepted = true } })
        }
        dialog.show(activity.supportFragmentManager, "INFO")
        // The click below depends on the layout, since it takes the second child of the root view
        // as the accept button.
        AppHost.settle(2_000) { dialog.isResumed }
        (dialog.requireView() as ViewGroup).getChildAt(1).performClick()
        AppHost.settle(2_000) { !dialog.isAdded }
        assertTrue(accepted)
    }
}
