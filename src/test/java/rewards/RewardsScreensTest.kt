/*
 * Exercises the rewards activities and the rewards entries of the center and diary tabs with
 * Compose tests on Robolectric against the stub server. Before each test, a rewards programme is
 * started on the server under 101, the same id the point checks use; the member is then logged in
 * and the settings are loaded. After each test the server is stopped. Screens are either hosted in
 * a bare ComponentActivity through setContent or launched with the intent the app itself starts,
 * read from the activity's shadow. Balances are checked on the server through RewardsState, and
 * texts come from resources, so the assertions follow the app's strings.
 */
package rewards

import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation6.AppNavHost
import app.repository.SettingsRepository
import app.rewards2.RewardsHomeViewModel
import app.rewards2.RewardsRepository
import androidx.lifecycle.ViewModelProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.home.CenterTabScreen
import com.zalnerix.rewards.activities.RewardsActivity
import com.zalnerix.rewards.activities.RewardsRequestedActivity
import com.zalnerix.rewards.activities.RewardsTutorialActivity
import app.diary.tab.TabDiaryViewModel
import app.rewards2.RewardsTutorialViewModel
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubserver.RewardsState
import stubserver.StubServer

/**
 * The rewards screens from the center tab's rewards section and the diary tab's
 * popup: the tutorial, the home with the points, the catalog and redeeming a reward, the points
 * history, the referrals with a guest pass, and cancelling a requested reward.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class RewardsScreensTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    /**
     * A getter, so each use asks ApplicationProvider for the current test's application.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun logIn() {
        server = AppHost.startServer()
        AppHost.online()
        // The server side is prepared before the app logs in and loads its settings.
        RewardsState.startProgramme(server, 101)
        AppHost.logIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
    }

    @After
    fun stop() = AppHost.stop(server)

    private fun waitForText(text: String) = AppHost.waitForText(compose, text)

    /**
     * Formats resource strings with their arguments the way the screens do, so the assertions
     * match whatever the resources hold.
     */
    private fun text(id: Int, vararg args: Any) = app.getString(id, *args)

    /** The rewards home, as the tutorial opens it once gone through. */
    private fun rewardsHome() = Intent(app, RewardsActivity::class.java).putExtra("specificNavigation", "")

    /** The center tab's "Rewards" section tapped: the intent the app starts. */
    private fun openRewardsSection(): Intent {
        // Set inside onActivity and read after the scenario closes; the !! below fails the test if
        // tapping the section started nothing.
        var started: Intent? = null
        // A bare ComponentActivity hosts the center tab's composable directly, so the only started
        // activity is the one the tab asks for.
        ActivityScenario.launch(ComponentActivity::class.java).use { scenario ->
            scenario.onActivity { it.setContent { CenterTabScreen() } }
            waitForText("Rewards")
            // The section may lie below the visible area, so it is scrolled into view before the
            // tap.
            compose.onNodeWithText("Rewards").performScrollTo().performClick()
            scenario.onActivity { started = shadowOf(it).nextStartedActivity }
        }
        return started!!
    }

    @Test
    fun fromTheCenterTheTutorialLeadsToTheHomeWhereARewardIsRedeemed() {
        // While the tutorial is not done, the section leads to the tutorial activity.
        val tutorial = openRewardsSection()
        assertEquals(RewardsTutorialActivity::class.java.name, tutorial.component?.className)

        var home: Intent? = null
        ActivityScenario.launch<RewardsTutorialActivity>(tutorial).use { scenario ->
            waitForText(text(R.string.btn_view_tutorial))
            compose.onNodeWithText(text(R.string.btn_view_tutorial)).performClick()
            waitForText(text(R.string.txt_rewards_tutorial_description_1))
            // Three left swipes move from the first description page to the fourth, and
            // waitForIdle after each one lets the pager settle before the next swipe.
            repeat(3) { compose.onRoot().performTouchInput { swipeLeft() }; compose.waitForIdle() }
            waitForText(text(R.string.txt_rewards_tutorial_description_4))
            // The last page's top bar: back, then close (enabled on the last page only), the rightmost button.
            val buttons = compose.onAllNodes(hasClickAction() and isEnabled())
            // The close button is the enabled clickable node with the largest right edge;
            // withIndex keeps its position so that it can be clicked by index.
            val close = buttons.fetchSemanticsNodes().withIndex().maxBy { it.value.boundsInRoot.right }.index
            buttons[close].performClick()
            // Polling reads the shadow on each pass and keeps the first intent found, because a
            // later read returns null once the intent was consumed.
            compose.waitUntil(10_000) {
                scenario.onActivity { home = home ?: shadowOf(it).nextStartedActivity }
                home != null
            }
        }
        assertEquals(RewardsActivity::class.java.name, home?.component?.className)
        // Closing on the last page also records the tutorial as done in the settings.
        assertTrue(get<SettingsRepository>(SettingsRepository::class.java).getRewardsConfig().isTutorialDone)

        ActivityScenario.launch<RewardsActivity>(home).use {
            // 450 is the balance the programme starts with, as shown on the home.
            waitForText("450")
            compose.onNodeWithText(text(R.string.txt_view_rewards)).performClick()
            waitForText("Water bottle")
            compose.onNodeWithText("Water bottle").performClick()
            // The reward detail shows five units in stock before the request.
            waitForText(text(R.string.txt_units_available, 5))
            compose.onNodeWithText(text(R.string.txt_request_rewards)).performClick()
            waitForText(text(R.string.txt_congratulations))
            // The server balance drops from 450 to 150, so the water bottle costs 300 points.
            assertEquals(150, RewardsState.points(server, 101))

            compose.onNodeWithText(text(R.string.btn_txt_it_is_understood)).performClick()
            // Back on the catalog, loaded again: one bottle fewer.
            compose.waitUntil(10_000) {
                // The catalog, loaded again, now shows four units; substring matching allows the
                // text to sit inside a longer label.
                compose.onAllNodesWithText(text(R.string.txt_units_available, 4), substring = true).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    @Test
    fun thePointsHistoryListsEachMovement() {
        ActivityScenario.launch<RewardsActivity>(rewardsHome()).use {
            waitForText("450")
            compose.onNodeWithText(text(R.string.txt_show_points_history)).performClick()
            waitForText("Classes attended in October")
            compose.onNodeWithText("Classes attended in November").assertExists()
            // The plus-prefixed count checks that a 250-point movement is listed as a gain.
            compose.onNodeWithText("+" + text(R.string.txt_points_count, 250)).assertExists()
        }
    }

    /** A reward dearer than the member's points can't be requested. */
    @Test
    fun tooFewPointsLeaveTheRequestDisabled() {
        ActivityScenario.launch<RewardsActivity>(rewardsHome()).use {
            waitForText("450")
            compose.onNodeWithText(text(R.string.txt_view_rewards)).performClick()
            waitForText("Free month")
            compose.onNodeWithText("Free month").performClick()
            waitForText(text(R.string.txt_dont_have_enought_points))
            // The free month costs more than the 450 held, so its request label is the
            // not-enough-points text and stays disabled.
            compose.onNodeWithText(text(R.string.txt_dont_have_enought_points)).assertIsNotEnabled()
        }
        // After the activity closes, the server balance is still 450.
        assertEquals(450, RewardsState.points(server, 101))
    }

    /** Once the tutorial was gone through, the section opens the referrals. */
    @Test
    fun theReferralsShowAGuestPassAndShareTheLink() {
        // With the tutorial marked as done first, the section opens RewardsActivity instead of the
        // tutorial, as the next assertion checks.
        get<SettingsRepository>(SettingsRepository::class.java).checkTutorialSettings()
        val referrals = openRewardsSection()
        assertEquals(RewardsActivity::class.java.name, referrals.component?.className)
        ActivityScenario.launch<RewardsActivity>(referrals).use { scenario ->
            waitForText("Luis Gómez")
            compose.onNodeWithText("Marta Sanz").assertExists()
            compose.onNodeWithText(text(R.string.txt_referral_registered)).assertExists()

            // The ambassador link comes with the home's data (loaded after a short pause).
            compose.waitUntil(10_000) {
                // Advances the main looper clock by 50 ms on each poll, so the home view model's
                // delayed load can run.
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
                var url = ""
                // ViewModelProvider on the activity returns the instance the screen already uses,
                // so its state flow holds the link the screen shares.
                scenario.onActivity { url = ViewModelProvider(it)[RewardsHomeViewModel::class.java].stateFlow.value.urlAmbassador }
                url.isNotEmpty()
            }
            compose.onNodeWithText(text(R.string.txt_share_my_link)).performClick()
            var share: Intent? = null
            scenario.onActivity { share = shadowOf(it).nextStartedActivity }
            // The share intent is a chooser: the wrapped intent in EXTRA_INTENT carries the link
            // as EXTRA_TEXT.
            val sent = share!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("http://127.0.0.1:18080/referral/101", sent.getStringExtra(Intent.EXTRA_TEXT))
            // Her own invitation page, as the link's receiver opens it, names her and her center.
            val own = java.net.URL(sent.getStringExtra(Intent.EXTRA_TEXT)).readText()
            // The page is fetched over HTTP from the stub server and must name both the member and
            // her center; the page text serves as the failure message.
            assertTrue(own, "Ana Ruiz" in own && "Centro Norte" in own)

            // Tapping a referral opens its detail, where the guest pass is offered as a QR.
            compose.onNodeWithText("Luis Gómez").performClick()
            waitForText(text(R.string.txt_referrals_share_qr))
            compose.onNodeWithText(text(R.string.txt_referrals_share_qr)).performClick()
            var open: Intent? = null
            scenario.onActivity { open = shadowOf(it).nextStartedActivity }
            assertEquals(Intent.ACTION_VIEW, open?.action)
            // The guest pass opens as ACTION_VIEW on the referral link, with a guest query
            // parameter for that referral.
            assertEquals("http://127.0.0.1:18080/referral/101?guest=guest-101-1", open?.dataString)
            // The server's invitation page names the guest, who invites him and her center.
            val page = java.net.URL(open!!.dataString).readText()
            assertTrue(page, "Luis Gómez" in page && "Ana Ruiz" in page && "Centro Norte" in page)
        }
    }

    /** Ana's requested reward's page: cancelling it gives the points back and closes the page. */
    @Test
    fun cancellingARequestedRewardGivesThePointsBack() {
        val repository = get<RewardsRepository>(RewardsRepository::class.java)
        // single fails the test unless the member has exactly one requested reward; that request
        // is then passed to the activity under its navigation key.
        val requested = runBlocking { repository.loadRewardsSettings() }
            .let { (it as Result.Success).value.listRedeem.single() }
        val intent = Intent(app, RewardsRequestedActivity::class.java).putExtra("rewardRequestedNavKey", requested)
        ActivityScenario.launch<RewardsRequestedActivity>(intent).use { scenario ->
            waitForText("Water bottle")
            compose.onNodeWithText(text(R.string.btn_txt_detail_rewards_requested_cancel)).performClick()
            waitForText(text(R.string.txt_cancel_requested_rewards))
            compose.onNodeWithText(text(R.string.btn_txt_yes)).performClick()
            // The cancel gives the water bottle's 300 points back on the server, turning 450 into
            // 750.
            compose.waitUntil(10_000) { RewardsState.points(server, 101) == 750 }
            // The page closes itself after the cancel; settle polls isFinishing through onActivity
            // until it is true.
            AppHost.settle { var done = false; scenario.onActivity { done = it.isFinishing }; done }
        }
    }

    /** The diary tab offers the tutorial once while it is pending. */
    @Test
    fun theDiaryTabOffersTheTutorial() {
        ActivityScenario.launch(ComponentActivity::class.java).use { scenario ->
            val tab = get<TabDiaryViewModel>(TabDiaryViewModel::class.java)
            // One view model instance is kept for both drawings of the tab, so the second drawing
            // shares the state the first one left.
            scenario.onActivity { it.setContent { AppNavHost(viewModel = tab) } }
            var started: Intent? = null
            compose.waitUntil(10_000) {
                // Keeps the first started intent, since later reads return null once it was
                // consumed.
                scenario.onActivity { started = started ?: shadowOf(it).nextStartedActivity }
                started != null
            }
            assertEquals(RewardsTutorialActivity::class.java.name, started?.component?.className)
            AppHost.settle(1_000)
            // The tab drawn again (the member comes back to it) doesn't ask for it again.
            scenario.onActivity { it.setContent { AppNavHost(viewModel = tab) } }
            AppHost.settle(1_000)
            var again: Intent? = null
            // A null next intent shows that the redrawn tab did not start the tutorial again.
            scenario.onActivity { again = shadowOf(it).nextStartedActivity }
            assertEquals(null, again)
        }
    }

    /** Once gone through (the server told), the diary tab no longer offers the tutorial. */
    @Test
    fun onceGoneThroughTheDiaryTabNoLongerOffersTheTutorial() {
        var told = false
        // Settling until the callback reports true has the tutorial marked as seen before the tab
        // is drawn.
        get<RewardsTutorialViewModel>(RewardsTutorialViewModel::class.java).checkTutorial { told = it }
        AppHost.settle { told }
        ActivityScenario.launch(ComponentActivity::class.java).use { scenario ->
            scenario.onActivity { it.setContent { AppNavHost() } }
            // Three seconds give the tab time to start an activity if it were going to; none may
            // be recorded.
            AppHost.settle(3_000)
            var started: Intent? = null
            scenario.onActivity { started = shadowOf(it).nextStartedActivity }
            assertEquals(null, started)
        }
    }
}
