package app.diarytab

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.diary.tab.TabDiaryViewModel
import app.navigation6.AppNavHost
import com.Zaltalin.TgApp.AppHost
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.diet.ui.activities.DietActivity
import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.ScaleState
import stubserver.StubServer

/**
 * The diary tab's diet card (the center's ad whose action is the diet) opens the diet screen.
 * The tab shows its ad on a reload (refreshAll, its error dialog's retry), called here as that
 * dialog does.
 */
@RunWith(RobolectricTestRunner::class)
class DiaryDietCardTest {

    @get:Rule
    val compose = createComposeRule()

    private lateinit var server: StubServer
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    @Test
    fun theDietCardOpensTheDayOfTheMembersDiet() {
        ScaleState.setAdAction(server, "Diet")
        AppHost.logIn("ana@example.com", "ana-pass-1")
        val tab = KoinJavaComponent.get<TabDiaryViewModel>(TabDiaryViewModel::class.java)
        compose.setContent { AppNavHost(viewModel = tab) }
        // The tab's first popup (a pending poll) is up; then the tab reloads and shows the ad.
        AppHost.waitForText(compose, "How likely are you to recommend")
        compose.runOnUiThread { tab.refreshAll() }
        AppHost.waitForText(compose, "See the spring classes")
        compose.onNodeWithText("See the spring classes").performClick()
        var started: Intent? = null
        compose.waitUntil(20_000) {
            ShadowLooper.idleMainLooper()
            started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            started != null
        }
        assertEquals(DietActivity::class.java.name, started!!.component!!.className)
        // Ana follows a diet with a menu for today: the diet screen gets her day, not the form.
        val day = started!!.getParcelableExtra<DietViewData>("dietDay")!!
        assertFalse(day.generateDiet)
        assertTrue(day.menuDiet != null)
    }
}
