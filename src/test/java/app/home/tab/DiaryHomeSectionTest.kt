package app.home.tab

import android.app.Application
import android.content.Intent
import androidx.compose.ui.graphics.Color
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.customapp.CustomAppRepository
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.zalnerix.booking.ui.activities.BookingActivity
import com.zalnerix.common.entities.api.booking.ScheduleData
import com.zalnerix.common.entities.api.customapp.toHomeTabCustomization
import com.zalnerix.icebreaker.activities.InitIcebreakerActivity
import com.zalnerix.rewards.activities.RewardsActivity
import com.zalnerix.rewards.activities.RewardsRequestedActivity
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData
import com.zalnerix.services.ui.activities.ServicesActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/**
 * The diary tab's diary and rewards sections (app.diary.HomeTabContent, rewards.RewardsHome) as
 * the tab's list draws the sections Centro Norte's custom app names, for Ana against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class DiaryHomeSectionTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private lateinit var server: StubServer
    private lateinit var token: String
    private val application: Application get() = ApplicationProvider.getApplicationContext()

    private var idUser = 101

    /** Ana's center (or [email]'s), as seeded, shows its sections on the diary tab and runs loyalty. */
    private fun start(email: String = "ana@example.com", password: String = "ana-pass-1", id: Int = 101) {
        server = AppHost.startServer()
        AppHost.online()
        idUser = id
        token = AppHost.loginToken(email, password)
        AppHost.keepToken(token, id)
        AppHost.loadSettings()
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    /** The tab's section list, as DiaryTabScreen draws it once loaded (with [token] kept by then). */
    private fun showTab(token: String = this.token) {
        val customApp = get<CustomAppRepository>(CustomAppRepository::class.java)
        runBlocking { customApp.updateCustomAppData() }
        AppHost.keepToken(token, idUser)
        compose.setContent {
            HomeTabCard(
                hasQr = false, hasOnBoarding = false, scrollToPosition = -1,
                hasPremiumOrLoyalty = get<SettingsRepository>(SettingsRepository::class.java).getCenterInfo().centerPermission.isActiveLoyalty,
                primaryColor = Color(0xFF1E6FD9), primaryTextColor = Color.White, onScrolled = {}, onActionInTab = {},
                homeTabData = customApp.customAppDto!!.start!!.toHomeTabCustomization()
            )
        }
    }

    private fun shown(text: String) =
        compose.onAllNodes(androidx.compose.ui.test.hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /** The next activity the section started. */
    private fun started(): Intent {
        var intent: Intent? = null
        compose.waitUntil(20_000) {
            ShadowLooper.idleMainLooper()
            intent = shadowOf(application).nextStartedActivity
            intent != null
        }
        return intent!!
    }

    @Test
    fun aBookedClassShowsInTheDiaryAndOpensItsBooking() {
        start()
        assertEquals(200, AppHost.post("/booking/schedules/501/book", token).first)
        showTab()
        AppHost.waitForText(compose, "Spinning")
        // With classes in the diary, the row takes the thumbnail's place.
        assertTrue(shown("Your next classes") && !shown("Book your first class"))

        compose.onNodeWithText("Spinning").performClick()
        val booking = started()
        assertEquals(BookingActivity::class.java.name, booking.component!!.className)
        assertEquals(501, booking.getParcelableExtra<ScheduleData>("bookingActionData")!!.scheduleDto!!.id)

        // Ana has a public profile: the plain button opens the booking diary with no class, the
        // services button the services.
        compose.onNodeWithText("Book a class").performClick()
        val diary = started()
        assertEquals(BookingActivity::class.java.name, diary.component!!.className)
        assertNull(diary.getParcelableExtra<ScheduleData>("bookingActionData"))
        compose.onNodeWithText("Book a service").performClick()
        assertEquals(ServicesActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun withoutAPublicProfileTheBookingDiaryButtonOffersToSetOneUpFirst() {
        // Fay's center shows public profiles; she, born in 2001, is over 16 and hasn't set hers up.
        start("fay@example.com", "fay-pass-6", 106)
        showTab()
        AppHost.waitForText(compose, "Book a class")
        compose.onNodeWithText("Book a class").performClick()
        assertEquals(InitIcebreakerActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun theRewardsSectionShowsThePointsAndOpensTheRewards() {
        start()
        showTab()
        AppHost.waitForText(compose, "450", runClock = true)
        assertTrue(shown(application.getString(com.Zaltalin.TgApp.R.string.txt_points_earned)))
        compose.onNodeWithText("See the rewards").performClick()
        val rewards = started()
        assertEquals(RewardsActivity::class.java.name, rewards.component!!.className)
        // Opened as the system would, the rewards home shows her points too (the tab's and its own).
        ActivityScenario.launch<RewardsActivity>(rewards).use {
            AppHost.waitForText(compose, application.getString(com.Zaltalin.TgApp.R.string.txt_exchange_points_with_rewards))
            compose.waitUntil(15_000) { compose.onAllNodesWithText("450").fetchSemanticsNodes().size == 2 }
        }
        // Her requested reward opens its page, where the request may be cancelled.
        compose.onNodeWithText("Water bottle").performClick()
        val requested = started()
        assertEquals(RewardsRequestedActivity::class.java.name, requested.component!!.className)
        assertEquals("RW-101-1", requested.getParcelableExtra<RedeemViewData>("rewardRequestedNavKey")!!.code)
        // She is an ambassador: the invitation button opens her own invitation link in the browser.
        compose.onNodeWithText("Invite a friend").performClick()
        val invitation = started()
        assertEquals(Intent.ACTION_VIEW, invitation.action)
        assertEquals("http://127.0.0.1:18080/referral/101", invitation.dataString)
    }

    @Test
    fun aClassTheServerNoLongerAnswersForOpensNothing() {
        start()
        assertEquals(200, AppHost.post("/booking/schedules/501/book", token).first)
        showTab()
        AppHost.waitForText(compose, "Spinning")
        // The session ends elsewhere: the server refuses the class's timetable.
        AppHost.keepToken("expired", 101)
        compose.onNodeWithText("Spinning").performClick()
        compose.waitUntil(20_000) {
            compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty()
        }
        // The loader is gone, the diary stays and nothing opened.
        assertTrue(shown("Spinning"))
        assertNull(shadowOf(application).nextStartedActivity)
    }
}
