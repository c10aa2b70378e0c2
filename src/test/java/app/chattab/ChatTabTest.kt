package app.chattab

import android.content.Context
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.api.ApiModule
import app.chat2.ChatRepository
import app.chat2.VideoCallRepository
import app.customapp.CustomAppRepository
import app.repository.CentersRepository
import app.repository.ConversationActiveRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import chat.viewmodel.EditFormKt
import chat.viewmodel.MyChatViewModel
import chat.viewmodel.TrainingAction
import com.Zaltalin.TgApp.AppHost
import com.zalnerix.home.ChatTabScreen
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import preferences.CenterPreferences
import preferences.ChatPreferences
import preferences.DeviceTokenPreference
import preferences.LoginPreferences
import preferences.SettingsPreferences
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * The chat tab as HomeActivity shows it (ChatTabScreen), logged in as the seed's first member:
 * the video call a trainer opens for her.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTabTest {

    @get:Rule
    val compose = createComposeRule()

    private lateinit var server: StubServer
    private lateinit var token: String
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
        loadKoinModules(listOf(ApiModule.apiModule, module {
            factory { SettingsRepository(context, get(), SettingsPreferences(context), CustomAppRepository(context, get())) }
            factory { CentersRepository(context, CenterPreferences(context), LoginPreferences(context)) }
            factory { LoginRepository(context, get(), LoginPreferences(context), CenterPreferences(context), DeviceTokenPreference(context)) }
            factory { ChatRepository(context, get(), get()) }
            factory { ConversationActiveRepository(context, get()) }
            factory { VideoCallRepository(context, get()) }
            viewModel { MyChatViewModel(get(), ChatPreferences(context), get(), get(), get(), get()) }
            viewModel { TrainingAction(get()) }
            viewModel { EditFormKt(get()) }
        }))
        token = AppHost.loginToken("ana@example.com", "ana-pass-1")
        AppHost.keepToken(token, 101)
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    /** The HTTP status of the ringing-room request: 200 while a call rings, 204 once it doesn't. */
    private fun ringingStatus(): Int {
        val connection = URL("http://127.0.0.1:${AppHost.PORT}/chat/chat/videocall/room").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return connection.responseCode
    }

    private fun waitForText(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /** The tab polls for a ringing call 10 s after it shows. */
    private fun waitForCall() {
        compose.waitUntil(20_000) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            compose.onAllNodes(hasText("Incoming video call")).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun aDeclinedCallStopsRinging() {
        compose.setContent { ChatTabScreen() }
        waitForCall()
        compose.onNodeWithText("Decline").performClick()
        compose.waitUntil(20_000) { ringingStatus() == 204 }
        compose.waitUntil(20_000) {
            compose.onAllNodes(hasText("Incoming video call")).fetchSemanticsNodes().isEmpty()
        }
    }
}
