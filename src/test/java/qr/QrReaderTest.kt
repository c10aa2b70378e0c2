package qr

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.customapp.CustomAppRepository
import app.repository.LoginRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.google.zxing.client.android.Intents
import com.zalnerix.qr.ui.QrActivity
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.Home
import stubserver.StubServer

/**
 * A center with the QR reader: the member's dynamic QR, and a read code sent to the access control.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h900dp")
class QrReaderTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppHost.startServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun readsACodeAndPassesTheAccessControl() {
        AppHost.online()
        // Ben's account at Centro Sur, whose app has the QR reader.
        val loginRepository = get<LoginRepository>(LoginRepository::class.java)
        val accounts = runBlocking { loginRepository.login("ben@example.com", "ben-pass-2") }
        loginRepository.saveAccount((accounts as Result.Success).data.first { it.centerId == 12 })
        assertTrue(runBlocking { get<CustomAppRepository>(CustomAppRepository::class.java).updateCustomAppData() })

        ActivityScenario.launch(QrActivity::class.java).use { scenario ->
            // The dynamic QR is issued as the screen opens.
            compose.waitUntil(10_000) { compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().size >= 2 }
            // The reader's button (the last one) starts the scanner.
            compose.onAllNodes(hasClickAction()).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val scan = shadowOf(activity).nextStartedActivity
                assertEquals("com.google.zxing.client.android.SCAN", scan.action)
                // The scanner hands back what it read, as the host would.
                val read = Intent().putExtra(
                    Intents.Scan.RESULT,
                    """{"qrType":"ACCESS_CONTROL_WEBSITE","accessData":{"idAccessPoint":7}}"""
                )
                shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, read)
            }
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Access granted")).fetchSemanticsNodes().isNotEmpty() }
            assertEquals(listOf("TG-102-1"), Home.accesses(server))
            compose.onNodeWithText("Accept").performClick()
        }
    }
}
