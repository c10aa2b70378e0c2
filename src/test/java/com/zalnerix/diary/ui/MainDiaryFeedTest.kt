package com.zalnerix.diary.ui

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.dialog.CommercialAdDialog
import app.dialog.ResultScreenFragment
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.R
import com.google.android.material.slider.Slider
import com.zalnerix.common.ui.ToolbarComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.LoginPreferences
import stubserver.RewardsState
import stubserver.StubServer
import com.zalnerix.rewards.activities.RewardsTutorialActivity
import java.net.HttpURLConnection
import java.net.URL

/**
 * The old diary feed (MainDiaryFragment) as its nav host starts it, for Ana: the center's ad,
 * then her pending poll, then her cards from the stub server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class MainDiaryFeedTest {

    private lateinit var server: StubServer
    private lateinit var activity: AppCompatActivity
    private var controller: ActivityController<AppCompatActivity>? = null

    // The feed's window goes with its test: a frame it left pending would otherwise lay the list out
    // while the next test's application is being set up.
    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        AppHost.stop(::server)
    }

    private val token: String
        get() = LoginPreferences(ApplicationProvider.getApplicationContext()).let { it.sharedPreferences.getString(it.tokenKey, null)!! }

    /** The feed as the start destination of a nav host in a plain activity. */
    private fun openFeed(): MainDiaryFragment {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { this.controller = it }
        activity = controller.get()
        activity.setTheme(R.style.Theme_MyApp)
        controller.setup()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val nav = host.navController
        val feed = FragmentNavigator.Destination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java))
            .apply { id = R.id.main_diary; setClassName(MainDiaryFragment::class.java.name) }
        nav.graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
            .apply { addDestination(feed); setStartDestination(R.id.main_diary) }
        AppHost.settle { host.childFragmentManager.fragments.firstOrNull() is MainDiaryFragment }
        return host.childFragmentManager.fragments.first() as MainDiaryFragment
    }

    private fun MainDiaryFragment.dialog(tag: String): DialogFragment {
        var dialog: DialogFragment? = null
        AppHost.settle { dialog = childFragmentManager.findFragmentByTag(tag) as DialogFragment?; dialog?.view != null }
        return dialog!!
    }

    private fun DialogFragment.texts() = AppHost.views(requireView()).filterIsInstance<TextView>().map { it.text.toString() }

    private fun DialogFragment.click(text: String) =
        AppHost.views(requireView()).first { it is TextView && it.text.toString() == text }.performClick()

    /** The center's ad is shown first; closing it goes on to the member's pending poll. */
    private fun MainDiaryFragment.closeTheAd() {
        val ad = dialog("CommercialDialog") as CommercialAdDialog
        assertTrue("See the spring classes" in ad.texts())
        (ad.binding.thirdView as ToolbarComponent).toolbarBinding.backButton.performClick()
    }

    // Each card loads on its own, so the wait is for every text that is looked for.
    private fun feedTexts(vararg expected: String): List<String> {
        AppHost.settle { AppHost.texts(activity).containsAll(expected.toList()) }
        return AppHost.texts(activity)
    }

    private fun pendingPolls(): List<String> {
        val connection = URL("http://127.0.0.1:${AppHost.PORT}/notifications/polls/active").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return Regex("\"idPoll\":\"([^\"]+)\"").findAll(connection.inputStream.bufferedReader().readText()).map { it.groupValues[1] }.toList()
    }

    @Test
    fun theFeedShowsTheAdThenThePendingPollThenTheMembersCards() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
        // Ana books the morning class, which her diary card then lists.
        assertEquals(200, AppHost.post("/booking/schedules/501/book", token).first)
        val feed = openFeed()
        feed.closeTheAd()

        val poll = feed.dialog("OUR_CENTER")
        assertTrue(poll.texts().toString(), "Rate us" in poll.texts())
        poll.requireView().findViewById<Slider>(R.id.slider_points_center).value = 3f
        poll.click("Send survey")

        // The answer reached the server, and the feed shows her cards.
        val texts = feedTexts("Spinning", "15/12/2026")
        assertEquals(listOf("poll-2", "poll-3"), pendingPolls())
        for (card in listOf("Your last weight", "Your training plan", "Your diary", "Spinning")) assertTrue(card, card in texts)
        assertTrue(texts.toString(), texts.any { it.endsWith(" kg") })
        // Her last weighing's date in her date format.
        assertTrue(texts.toString(), "15/12/2026" in texts)
    }

    @Test
    fun aPollTheServerNoLongerHoldsCantBeSkippedAndTheFeedSaysSo() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
        val feed = openFeed()
        feed.closeTheAd()
        val poll = feed.dialog("OUR_CENTER")
        // Meanwhile the poll was skipped elsewhere (another device).
        assertEquals(200, AppHost.post("/notifications/polls/poll-1/skip", token).first)
        poll.click("Skip survey")

        val error = feed.dialog("") as ResultScreenFragment
        assertTrue(error.texts().toString(), feed.getString(R.string.txt_ops) in error.texts())
        error.binding.toolbarComponent.toolbarBinding.closeButton.performClick()
        // Closing the message rebuilds the feed.
        assertTrue("Your last weight" in feedTexts("Your last weight"))
    }

    @Test
    fun aCenterWithRewardsShowsItsTutorialBeforeThePoll() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        RewardsState.startProgramme(server, 101)
        val feed = openFeed()
        feed.closeTheAd()
        // The feed reloads her settings: rewards are on and she hasn't been through the tutorial.
        AppHost.settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val tutorial = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(RewardsTutorialActivity::class.java.name, tutorial.component!!.className)
        assertNull(feed.childFragmentManager.findFragmentByTag("OUR_CENTER"))
        // Back from the tutorial, the chain goes on with her poll; closing it shows the cards.
        shadowOf(activity).receiveResult(tutorial, android.app.Activity.RESULT_OK, null)
        feed.dialog("OUR_CENTER").requireView().findViewById<android.view.View>(R.id.ivClose).performClick()
        assertTrue("Your last weight" in feedTexts("Your last weight"))
    }
}
