package app.diarytab

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.api.ApiModule
import app.customapp.CustomAppRepository
import app.diary.tab.TabDiaryViewModel
import app.facerecognition.FaceRecognitionRepository
import app.navigation6.AppNavHost
import app.polls.repo.PollsRepository
import app.repository.AdsRepository
import app.repository.CentersRepository
import app.repository.DietRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.AppHost
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.diet.ui.activities.DietActivity
import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import preferences.AdsPreferences
import preferences.CenterPreferences
import preferences.DeviceTokenPreference
import preferences.FaceRecognitionPreferences
import preferences.LoginPreferences
import preferences.SettingsPreferences
import storage.CacheStore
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
        loadKoinModules(listOf(ApiModule.apiModule, module {
            factory { SettingsRepository(context, get(), SettingsPreferences(context), CustomAppRepository(context, get())) }
            factory { CentersRepository(context, CenterPreferences(context), LoginPreferences(context)) }
            factory { PollsRepository(context, get(), SettingsPreferences(context)) }
            factory { AdsRepository(context, get(), AdsPreferences(context)) }
            factory { LoginRepository(context, get(), LoginPreferences(context), CenterPreferences(context), DeviceTokenPreference(context)) }
            factory { DietRepository(context, get()) }
            factory { CacheStore(context, get()) }
            factory { FaceRecognitionRepository(context, FaceRecognitionPreferences(context), get()) }
            viewModel { TabDiaryViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
        }))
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
        // Ana follows a diet with a menu for today: the diet screen gets her day.
        val day = started!!.getParcelableExtra<DietViewData>("dietDay")!!
        assertTrue(day.isFollowedDiet)
        assertTrue(day.menuDiet != null)
    }
}
