/*
 * Renders CenterTabScreen in a bare ComponentActivity, logged in on the local server with settings
 * loaded. The test then ends the session and follows the header's change-center icon into the
 * chooser. The chooser is filled from the centers list kept in LoginPreferences, so the test
 * writes two centers there first. The pick is checked through CentersRepository.
 */
package com.zalnerix.home

import android.app.Application
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.test.core.app.ApplicationProvider
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.google.gson.Gson
import com.zalnerix.common.entities.api.CentersData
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
import org.robolectric.annotation.Config
import preferences.LoginPreferences
import stubserver.StubServer

/**
 * The center tab's header (HeaderAssistant, as home shows it): without a session the change-center
 * icon opens the center chooser (CenterSelectScreen) over the centers kept on the device (the
 * wallet button: HomeShellTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class CenterHeaderTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private lateinit var server: StubServer
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Resolves any Koin dependency by its reified type, which shortens each get(T::class.java)
     * call.
     */
    private inline fun <reified T : Any> koin(): T = get(T::class.java)

    @Before
    fun logIn() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        // The tab needs the center settings, so a failed load fails the test here rather than
        // later on a missing screen.
        assertTrue(runBlocking { koin<SettingsRepository>().loadSettings() } is Result.Success)
    }

    @After
    fun stop() = AppHost.stop(server)

    private fun view(id: Int): View = compose.activity.findViewById(id)

    @Test
    fun withoutASessionTheMemberPicksACenterFromTheSavedOnes() {
        val login = koin<LoginPreferences>()
        // Stores the permissions-screen flag and the two centers, as Gson JSON, under the keys the
        // app reads; they are applied before the screen is composed.
        login.preferences.edit()
            .putBoolean(login.enterPermissionsScreenKey, true)
            .putString(login.centersKey, Gson().toJson(listOf(CentersData(11, "Centro Norte", "Calle Mayor 1"), CentersData(12, "Centro Sur", "Avenida 2"))))
            .apply()
        compose.setContent { CenterTabScreen() }
        // "Book a class" appearing marks the tab as loaded while the session is still on.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Book a class").fetchSemanticsNodes().isNotEmpty() }

        // The session ends; the change-center icon now opens the chooser.
        login.saveToken("")
        view(R.id.iv_right_assistant).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Centro Sur").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Centro Norte").assertExists()

        // Searching "sur" leaves one center to pick.
        compose.onNode(hasSetTextAction()).performTextInput("sur")
        // Filtering is done once "Centro Norte" is gone, which leaves only Centro Sur to tap.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Centro Norte").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Centro Sur").performClick()
        compose.onNodeWithText(app.getString(R.string.btn_txt_to_access)).performClick()
        // The pick is saved asynchronously; the id is kept as the string "12", and the kept name
        // must match the picked center.
        compose.waitUntil(5_000) { koin<CentersRepository>().getCenterId() == "12" }
        assertEquals("Centro Sur", koin<CentersRepository>().getCenterName())
    }
}
