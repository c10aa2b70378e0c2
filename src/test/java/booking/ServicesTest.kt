/*
 * Launches ServicesActivity over a stub server that logIn starts with Ana logged in and stop shuts
 * down after the test, waits for the category list, then opens one category.
 */
package booking

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import app.repository.LoginRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.zalnerix.services.ui.activities.ServicesActivity
import data.Result
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The center's services (ServicesActivity, as the center tab's services section opens it): the
 * categories, and a category's services.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class ServicesTest {

    /**
     * An empty rule; ActivityScenario launches the screen its queries read.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun logIn() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
    }

    @After
    fun stop() = AppHost.stop(server)

    private fun waitForText(text: String) = AppHost.waitForText(compose, text)

    @Test
    fun aCategoryListsItsServices() {
        ActivityScenario.launch(ServicesActivity::class.java).use {
            // Waiting for this label first means the categories have loaded, so the other category
            // can be checked without a wait.
            waitForText("Physiotherapy")
            compose.onNodeWithText("Personal training").assertExists()
            compose.onNodeWithText("Physiotherapy").performClick()
            // A category's services come only after its click, so the service's name is waited for
            // rather than asserted at once.
            waitForText("Sports massage")
        }
    }
}
