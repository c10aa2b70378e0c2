/*
 * Drives the diary feed's poll dialogs inside a plain AppCompatActivity whose NavHostFragment has
 * a one-destination graph starting MainDiaryFragment. openPoll closes the commercial ad dialog and
 * then waits for the poll dialog by its fragment tag. Tests start the stub server and log in
 * before opening the feed, because the token getter needs a saved token. They check results out of
 * band: pendingPolls queries the server directly with that token, and PollState reads the recorded
 * answers.
 */
package com.zalnerix.diary.ui

import android.graphics.Color
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.dialog.CommercialAdDialog
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.R
import com.google.android.material.textfield.TextInputEditText
import com.zalnerix.common.customutils.CustomButton
import com.zalnerix.common.ui.ToolbarComponent
import login.viewmodel.LoginViewModelImpl
import login.viewmodel.loginList
import navigation.Destination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.LoginPreferences
import stubserver.PollState
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * The old diary feed's pending polls in their dialogs: the custom poll's question list
 * (CustomPollDialog on PollResultAdapter) and the "our center" poll after the app's own login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class CustomPollTest {

    private lateinit var server: StubServer
    private lateinit var activity: AppCompatActivity
    /**
     * The controller is nullable so teardown still works when a test fails before building the
     * activity.
     */
    private var controller: ActivityController<AppCompatActivity>? = null

    // The feed's window goes with its test: a frame it left pending would otherwise lay the list out
    // while the next test's application is being set up.
    @After
    fun tearDown() {
        // The activity is driven through pause, stop and destroy in lifecycle order.
        controller?.pause()?.stop()?.destroy()
        // The property reference is passed rather than its value, since reading the lateinit field
        // would throw if the test failed before starting the server.
        AppHost.stop(::server)
    }

    /**
     * The !! throws when no token is stored, so this getter is only usable after a login.
     */
    private val token: String
        get() = LoginPreferences(ApplicationProvider.getApplicationContext()).let { it.sharedPreferences.getString(it.tokenKey, null)!! }

    /** The feed as the start destination of a nav host; its center's ad closed, its pending poll's dialog. */
    private fun openPoll(tag: String): DialogFragment {
        // The controller is kept in the field so tearDown can destroy this activity.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { this.controller = it }
        activity = controller.get()
        // The theme is set before setup, so it applies before the activity creates its views.
        activity.setTheme(R.style.Theme_MyApp)
        controller.setup()
        val host = NavHostFragment()
        // commitNow runs the transaction at once, so the host has its navController on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val nav = host.navController
        val feed = FragmentNavigator.Destination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java))
            .apply { id = R.id.main_diary; setClassName(MainDiaryFragment::class.java.name) }
        nav.graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
            .apply { addDestination(feed); setStartDestination(R.id.main_diary) }
        // The wait lasts until navigation has placed the start destination in the host.
        AppHost.settle { host.childFragmentManager.fragments.firstOrNull() is MainDiaryFragment }
        val fragment = host.childFragmentManager.fragments.first() as MainDiaryFragment
        // The ad dialog always comes first, and its back button closes it so the poll dialog can
        // follow.
        val ad = dialog(fragment, "CommercialDialog") as CommercialAdDialog
        (ad.binding.thirdView as ToolbarComponent).toolbarBinding.backButton.performClick()
        return dialog(fragment, tag)
    }

    private fun dialog(fragment: MainDiaryFragment, tag: String): DialogFragment {
        var dialog: DialogFragment? = null
        // The wait ends only once the tagged dialog exists and its view has been created; the cast
        // to a nullable type allows for not found yet.
        AppHost.settle { dialog = fragment.childFragmentManager.findFragmentByTag(tag) as DialogFragment?; dialog?.view != null }
        return dialog!!
    }

    private fun DialogFragment.view(text: String): TextView {
        // Matching is on the exact full text. The wait ensures a match exists, so the first() call
        // after it does not throw.
        AppHost.settle { AppHost.views(requireView()).any { it is TextView && it.text.toString() == text } }
        return AppHost.views(requireView()).first { it is TextView && it.text.toString() == text } as TextView
    }

    private fun pendingPolls(): List<String> {
        // The server is asked directly, bypassing the app, what polls are still pending.
        val connection = URL("http://127.0.0.1:${AppHost.PORT}/notifications/polls/active").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        // Each "idPoll" string value is captured, so a body holding "idPoll":"poll-2" and
        // "idPoll":"poll-3" yields [poll-2, poll-3].
        return Regex("\"idPoll\":\"([^\"]+)\"").findAll(connection.inputStream.bufferedReader().readText()).map { it.groupValues[1] }.toList()
    }

    /** The send button and the skip link show on the dialog's white: opaque, and not in the colour behind them. */
    private fun assertVisible(send: CustomButton, skip: TextView) {
        // The !! requires the send button to carry a background tint.
        val tint = send.backgroundTintList!!.defaultColor
        // An alpha of 0 would make the colour transparent.
        assertNotEquals(0, Color.alpha(tint))
        assertNotEquals(Color.WHITE, tint)
        // The text colour must differ from the button's fill, or the label would vanish.
        assertNotEquals(tint, send.currentTextColor)
        assertNotEquals(0, Color.alpha(skip.currentTextColor))
        assertNotEquals(Color.WHITE, skip.currentTextColor)
    }

    @Test
    fun theCustomPollIsSentOnceEachQuestionHasItsAnswer() {
        server = AppHost.startAndLogIn("ben@example.com", "ben-pass-2")
        AppHost.loadSettings()
        // Ben dealt with the center's rating poll earlier: the custom poll is next.
        assertEquals(200, AppHost.post("/notifications/polls/poll-1/skip", token).first)
        val poll = openPoll("CUSTOM_POLL_FRAGMENT")
        poll.view("What would you change?")
        val send = poll.view("Send survey") as CustomButton
        // Send stays disabled until every question has an answer.
        assertFalse(send.isEnabled)

        // "Something else" asks for a written answer: while it is empty, the poll can't be sent.
        poll.view("Something else").performClick()
        AppHost.settle(300)
        assertTrue((poll.view("Something else") as RadioButton).isChecked)
        assertFalse(send.isEnabled)
        // Only the written-answer field opened by "Something else" is shown, so the first shown
        // input is that one.
        AppHost.views(poll.requireView()).filterIsInstance<TextInputEditText>().first { it.isShown }.setText("Classes at noon")
        AppHost.settle { send.isEnabled }
        assertVisible(send, poll.view("Skip survey"))
        send.performClick()

        // A sent poll drops out of the server's pending list.
        AppHost.settle { "poll-2" !in pendingPolls() }
        // The single() calls require exactly one recorded answer set holding exactly one filled
        // question.
        val answer = PollState.answers(server, 102).single().getAsJsonArray("fillData").single().asJsonObject
        assertEquals("q-2", answer.get("idQuestion").asString)
        assertEquals("a-6", answer.get("idAnswer").asString)
        assertEquals("Classes at noon", answer.get("answer").asString)
        // After sending, the dialog gives way to the feed's cards.
        AppHost.settle { "Your last weight" in AppHost.texts(activity) }
    }

    @Test
    fun skippingTheCustomPollTellsTheServer() {
        server = AppHost.startAndLogIn("ben@example.com", "ben-pass-2")
        AppHost.loadSettings()
        assertEquals(200, AppHost.post("/notifications/polls/poll-1/skip", token).first)
        val poll = openPoll("CUSTOM_POLL_FRAGMENT")
        poll.view("Skip survey").performClick()
        AppHost.settle { pendingPolls().isEmpty() }
        // Skipping records no answers on the server.
        assertTrue(PollState.answers(server, 102).isEmpty())
        // isAdded is false once the dialog has been dismissed.
        assertFalse(poll.isAdded)
    }

    @Test
    fun afterTheAppsLoginTheCenterPollNamesTheCenterAndItsButtonsShow() {
        // The server starts without a login, because the app's own login view model performs it.
        server = AppHost.startServer()
        AppHost.online()
        val login = KoinJavaComponent.get<LoginViewModelImpl>(LoginViewModelImpl::class.java)
        login.loginList("ana@example.com", "ana-pass-1")
        // The login view model emits a navigation event once it has finished.
        AppHost.settle { login.navigationEvent.value != null }
        assertEquals(Destination.HOME, login.navigationEvent.value)
        val poll = openPoll("OUR_CENTER")
        val question = poll.requireView().findViewById<TextView>(R.id.tv_diary_poll_face_item_question).text.toString()
        // The question text is passed as the assertion message, so a failure shows what was
        // displayed.
        assertTrue(question, "Centro Norte" in question)
        assertVisible(poll.view("Send survey") as CustomButton, poll.view("Skip survey"))
    }
}
