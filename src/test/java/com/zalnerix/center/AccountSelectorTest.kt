/*
 * Opens AccountSelectorActivity for a member with two accounts, one of them at center 11, and
 * checks the choose-then-enter flow. The flow has three effects: the centers repository then
 * reports "12", the app broadcasts its custom colour-change action and the selector finishes. The
 * server is started and the login saved before each test, and both the server and Koin are stopped
 * after it.
 */
package com.zalnerix.center

import android.app.Application
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.repository.CentersRepository
import app.repository.LoginRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.zalnerix.center.activities.AccountSelectorActivity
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
import stubserver.StubServer

/**
 * The account selector the center tab's change button opens: Ben has an account at each center;
 * choosing the other one enters it (the app recolours and the selector finishes).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class AccountSelectorTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun logIn() {
        server = AppHost.startServer()
        AppHost.online()
        val login = get<LoginRepository>(LoginRepository::class.java)
        val accounts = (runBlocking { login.login("ben@example.com", "ben-pass-2") } as Result.Success).data
        // Every account is saved as well as the current one, which is the one at center 11, so the
        // selector has the other center to offer.
        login.saveAccounts(accounts)
        login.saveAccount(accounts.first { it.centerId == 11 })
    }

    @After
    fun stop() = AppHost.stop(server)

    private fun waitForText(text: String) = AppHost.waitForText(compose, text)

    @Test
    fun choosingTheOtherCenterEntersIt() {
        val scenario = ActivityScenario.launch(AccountSelectorActivity::class.java)
        // Waits for the list to show before any node is touched; on a timeout AppHost prints the
        // semantics tree.
        waitForText("Centro Sur")
        // Nothing is entered before an account is chosen.
        compose.onNodeWithText("Go to account").assertIsNotEnabled()

        compose.onNodeWithText("Centro Sur").performClick()
        compose.onNodeWithText("Go to account").assertIsEnabled().performClick()
        // isFinishing is read inside onActivity, which runs on the activity's thread, and copied
        // out through the captured variable for settle to check.
        var finishing = false
        AppHost.settle {
            scenario.onActivity { finishing = it.isFinishing }
            finishing
        }
        assertTrue(finishing)
        // The repository holds the chosen center's id as a String, so "12" rather than 12.
        assertEquals("12", get<CentersRepository>(CentersRepository::class.java).getCenterId())
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "com.Zaltalin.TgApp.CHANGE_COLOR_CUSTOM" })
    }
}
