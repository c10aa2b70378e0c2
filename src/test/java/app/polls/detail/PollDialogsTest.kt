/*
 * Shows PollResultDialog and PollDetailDialog on a bare AppCompatActivity and feeds them polls
 * that ProfileAccountViewModel loads from the stub server. data wires each dialog's answer and
 * skip callbacks to sendPollAnswer and skipPoll. Observing errorLiveDataD and errorLiveDataE tells
 * the test when each request has finished. pendingPolls reads the server's active poll ids
 * directly with the stored token, so each test can check what the server kept after a dialog
 * acted. logIn must come first in every test, since it also builds the host activity and fetches
 * the view model.
 */
package app.polls.detail

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.diary.legacy.ProfileAccountViewModel
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.R
import com.google.android.material.slider.Slider
import com.zalnerix.common.entities.api.polls.PollDataItem
import com.zalnerix.common.entities.api.polls.ResultPollData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import preferences.LoginPreferences
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * The old diary's poll dialogs on the member's pending polls from the stub server, with the
 * callbacks the diary gives them (answer and skip through ProfileAccountViewModel), in a plain
 * host activity.
 */
@RunWith(RobolectricTestRunner::class)
class PollDialogsTest {

    private lateinit var server: StubServer
    private lateinit var activity: AppCompatActivity
    private lateinit var polls: ProfileAccountViewModel
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
    }

    @After
    fun tearDown() = AppHost.stop(server)

    private fun logIn(email: String, password: String) {
        AppHost.logIn(email, password)
        AppHost.loadSettings()
        // Built through setup so it is resumed; it is the lifecycle owner for the observers and
        // supplies the fragment manager for the dialogs.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        polls = KoinJavaComponent.get(ProfileAccountViewModel::class.java)
    }

    /** The first poll the server holds pending for the member, as the diary loads it. */
    private fun firstPendingPoll(): PollDataItem {
        // Wrapped in an array so a null poll still counts as an answer: arrayOf(null) is not null,
        // the wait ends, and the !! below then fails.
        var poll: Array<PollDataItem?>? = null
        polls.pollLiveData.observe(activity) { poll = arrayOf(it) }
        polls.loadPolls()
        AppHost.settle { poll != null }
        return poll!![0]!!
    }

    private fun show(dialog: DialogFragment): DialogFragment {
        dialog.show(activity.supportFragmentManager, "POLL")
        // show commits the fragment later, so the wait lasts until its view exists.
        AppHost.settle { dialog.view != null }
        return dialog
    }

    /** The dialog's view showing [text] (its send button, its skip link). */
    private fun DialogFragment.viewWithText(text: String): TextView {
        val found = ArrayList<android.view.View>()
        // The search ignores case and also matches text that merely contains the word.
        requireView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        // first() throws when nothing matches, so every call doubles as a check that the text is
        // shown.
        return found.first() as TextView
    }

    /**
     * The fourth callback does nothing here.
     */
    private fun data(poll: PollDataItem) = ResultPollData(poll, { polls.sendPollAnswer(it) }, { polls.skipPoll(it) }, { })

    private fun pendingPolls(): List<String> {
        val prefs = LoginPreferences(context)
        val connection = URL("http://127.0.0.1:${AppHost.PORT}/notifications/polls/active").openConnection() as HttpURLConnection
        // Reads the token the app stored at login from its shared preferences.
        connection.setRequestProperty("Authorization", "Bearer " + prefs.sharedPreferences.getString(prefs.tokenKey, null))
        val body = connection.inputStream.bufferedReader().readText()
        // Keeps the server's order, e.g. a body listing "idPoll":"poll-2" then "idPoll":"poll-3"
        // gives [poll-2, poll-3].
        return Regex("\"idPoll\":\"([^\"]+)\"").findAll(body).map { it.groupValues[1] }.toList()
    }

    @Test
    fun ourCenterPollIsRatedOnTheSliderAndTheServerTakesTheAnswer() {
        logIn("ana@example.com", "ana-pass-1")
        val poll = firstPendingPoll()
        assertEquals("poll-1", poll.idPoll)
        // pointsText is the center name, which must appear in the poll's question.
        val dialog = show(PollResultDialog().apply { pollData = data(poll); pointsText = "Centro Norte" })
        val view = dialog.requireView()
        assertEquals("Rate us", view.findViewById<TextView>(R.id.header_title_double_text).text.toString())
        assertTrue(view.findViewById<TextView>(R.id.tv_diary_poll_face_item_question).text.contains("Centro Norte"))

        var sent: Boolean? = null
        // Observed before sending, so the result of the request is not missed.
        polls.errorLiveDataD.observe(activity) { sent = it }
        view.findViewById<Slider>(R.id.slider_points_center).value = 3f
        dialog.viewWithText("Send survey").performClick()
        AppHost.settle { sent != null }
        assertEquals(true, sent)
        // A successful send closes the dialog.
        assertFalse(dialog.isAdded)
        // poll-1 was answered; the other two stay pending.
        assertEquals(listOf("poll-2", "poll-3"), pendingPolls())
    }

    @Test
    fun sendingWithoutARatingIsRefusedAndSkippingTellsTheServer() {
        logIn("ben@example.com", "ben-pass-2")
        val poll = firstPendingPoll()
        val dialog = show(PollResultDialog().apply { pollData = data(poll); pointsText = "Centro Sur" })
        // The slider was never moved: no answer matches, the dialog says so and stays.
        dialog.viewWithText("Send survey").performClick()
        // Refused on the spot, with the generic error shown as a toast.
        assertEquals(context.getString(R.string.txt_generic_error_message), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)
        // Nothing reached the server: poll-1 is still first.
        assertEquals("poll-1", pendingPolls().first())

        var skipped: Boolean? = null
        // The skip result comes through the other LiveData.
        polls.errorLiveDataE.observe(activity) { skipped = it }
        dialog.viewWithText("Skip survey").performClick()
        AppHost.settle { skipped != null }
        assertEquals(true, skipped)
        assertFalse("poll-1" in pendingPolls())
    }

    @Test
    fun todaysClassIsRatedWithStarsUnderItsDetails() {
        logIn("ana@example.com", "ana-pass-1")
        // Ana's first two polls were skipped elsewhere; the class poll is next.
        polls.skipPoll("poll-1"); polls.skipPoll("poll-2")
        // skipPoll runs in the background, so the wait lasts until the server holds only poll-3.
        AppHost.settle { pendingPolls() == listOf("poll-3") }
        val classPoll = firstPendingPoll()
        assertEquals("poll-3", classPoll.idPoll)
        val dialog = show(PollDetailDialog().apply {
            pollData = data(classPoll)
            // As the diary hands it: the member's time zone from her settings.
            timeZoneData = KoinJavaComponent.get<SettingsRepository>(SettingsRepository::class.java).getTimeZone()
        }) as PollDetailDialog
        // The class, then its rows: date, time, room, staff.
        for (text in listOf("Spinning", "16-12-2026", "08:00 - 08:45", "Room 1", "Marta Gil")) dialog.viewWithText(text)

        var sent: Boolean? = null
        polls.errorLiveDataD.observe(activity) { sent = it }
        dialog.requireView().findViewById<ImageView>(R.id.iv_start_4).performClick()
        // Touching a star is enough to enable Save.
        assertTrue(dialog.binding.buttonSave.isEnabled)
        dialog.binding.buttonSave.performClick()
        AppHost.settle { sent != null }
        assertEquals(true, sent)
        // The class poll was the last pending one, so the server's list is now empty.
        assertTrue(pendingPolls().isEmpty())
    }
}
