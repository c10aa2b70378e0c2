/*
 * Covers the rewards programme below the screens, calling the app's rewards view models and
 * RewardsRepository from Koin after a stub-server login. Calls that answer through a callback are
 * awaited by polling AppHost.settle until a nullable result is set. Balances are checked by
 * loading the rewards settings afresh through points(). The redeeming test runs its steps in order
 * on one balance: a spend, a refusal, a failed cancel and a successful cancel.
 */
package rewards

import app.repository.SettingsRepository
import app.rewards2.RewardsHomeViewModel
import app.rewards2.RewardsRepository
import app.rewards2.RewardsTutorialViewModel
import app.rewards2.ShowRewardDetailsViewModel
import com.Zaltalin.TgApp.AppHost
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubserver.StubServer

/**
 * The rewards programme through the app's view models and repository (its screens wait): the
 * home's points and catalog, redeeming a reward spends points, too few points are refused, a
 * requested reward cancelled gives them back, the tutorial marked as seen.
 */
@RunWith(RobolectricTestRunner::class)
class RewardsTest {

    private lateinit var server: StubServer

    @Before
    fun logIn() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
    }

    @After
    fun stop() = AppHost.stop(server)

    /**
     * Loads the settings each time instead of reading a view model, so it returns the balance the
     * server holds; a non-success result fails the cast.
     */
    private fun points(): Int {
        val home = runBlocking { get<RewardsRepository>(RewardsRepository::class.java).loadRewardsSettings() }
        return (home as Result.Success).value.points
    }

    @Test
    fun theHomeShowsPointsAndCatalog() {
        val viewModel = get<RewardsHomeViewModel>(RewardsHomeViewModel::class.java)
        viewModel.requestRewardsSettings()
        // The view model waits 300 ms before loading: the host's clock runs while waiting.
        AppHost.settle {
            // Each poll advances the main looper by 50 ms, so covering the 300 ms wait takes six
            // polls.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            viewModel.stateFlow.value.rewards.isNotEmpty()
        }
        val state = viewModel.stateFlow.value
        assertEquals(450, state.points)
        // The catalog keeps this order: the water bottle first, then the free month.
        assertEquals(listOf("Water bottle", "Free month"), state.rewards.map { it.title })
    }

    @Test
    fun redeemingSpendsPointsAndCancellingGivesThemBack() {
        val details = get<ShowRewardDetailsViewModel>(ShowRewardDetailsViewModel::class.java)
        var redeemed: Boolean? = null
        // Redeeming 61 spends 300 points, so 450 becomes 150.
        details.rewardsRedeem("61") { redeemed = it }
        AppHost.settle { redeemed != null }
        assertTrue(redeemed!!)
        assertEquals(150, points())

        var tooDear: Boolean? = null
        // 62 costs more than the 150 left, so the callback reports false and the balance stays at
        // 150.
        details.rewardsRedeem("62") { tooDear = it }
        AppHost.settle { tooDear != null }
        assertFalse(tooDear!!)
        assertEquals(150, points())

        // The newest request is taken as the last one listed.
        val requested = runBlocking { get<RewardsRepository>(RewardsRepository::class.java).loadRewardsSettings() }
            .let { (it as Result.Success).value.listRedeem.last() }
        var wrongCode: Boolean? = null
        // A wrong code is refused with false before the right one is tried, so the failed attempt
        // must leave the request still cancellable.
        details.cancelRequiredRewards(requested.idRewardRedeem.toString(), "nope") { wrongCode = it }
        AppHost.settle { wrongCode != null }
        assertFalse(wrongCode!!)

        var cancelled: Boolean? = null
        details.cancelRequiredRewards(requested.idRewardRedeem.toString(), requested.code) { cancelled = it }
        AppHost.settle { cancelled != null }
        assertTrue(cancelled!!)
        // The cancel returns the 300 points, bringing the balance back to 450.
        assertEquals(450, points())
    }

    @Test
    fun theTutorialIsMarkedAsSeen() {
        val tutorial = get<RewardsTutorialViewModel>(RewardsTutorialViewModel::class.java)
        var done: Boolean? = null
        // Besides the callback, the local settings must record the tutorial as done, which the
        // last assertion reads.
        tutorial.checkTutorial { done = it }
        AppHost.settle { done != null }
        assertTrue(done!!)
        assertTrue(get<SettingsRepository>(SettingsRepository::class.java).getRewardsConfig().isTutorialDone)
    }
}
