/*
 * Shows the marketplace tab screen inside a plain ComponentActivity and clicks its web store link
 * through the Compose test rule. It then checks the URL in the started intent and fetches that
 * page, and one product page, from the stub server over HTTP. The server is started once for the
 * class and Koin is stopped after each test.
 */
package shop

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import com.zalnerix.home.MarketplaceTabScreen
import com.zalnerix.shop.ui.activities.CategoriesShopActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zalnerix.common.ui.activities.WebViewActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

/** The shop header's link to the center's web store, opened in the web view for the member. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class ShopWebStoreTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppHost.startServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * An empty compose rule launches no activity; it only finds and clicks nodes in the activity
     * this test builds itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun webStoreOpensWithTheMembersCenter() {
        AppHost.online()
        AppHost.logIn("ana@example.com", "ana-pass-1")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The screen is wrapped in KoinContext so it resolves its dependencies from this test's
        // Koin container.
        activity.setContent { KoinContext { MarketplaceTabScreen() } }
        // Polls for up to ten seconds until a node with the link text exists, since the header
        // shows only after its data loads.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Go to the web store")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Go to the web store").performClick()
        // nextStartedActivity takes the intent the click queued; it is null if the click started
        // nothing.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        // Ana's center is 11 and her member id 101.
        assertEquals("http://127.0.0.1:18080/webstore/11?member=101", started.getStringExtra("URL_CUSTOM"))
        // The server's page lists her center's products with their prices, each linking to its page.
        val page = URL(started.getStringExtra("URL_CUSTOM")).openConnection() as HttpURLConnection
        assertEquals(200, page.responseCode)
        val html = page.inputStream.bufferedReader().readText()
        assertTrue(html, "Water bottle</a>, 9.50" in html && "Towel</a>, 12.00" in html && "Protein bar</a>, 2.50" in html)
        // Its first link opens that product's page for her; a made-up member is refused.
        val link = URL(page.url, Regex("href=\"([^\"]+)\"").find(html)!!.groupValues[1])
        val product = link.openConnection() as HttpURLConnection
        assertEquals(200, product.responseCode)
        val productHtml = product.inputStream.bufferedReader().readText()
        assertTrue(productHtml, "<h1>Water bottle</h1>" in productHtml && "9.50" in productHtml)
        // Member 999 is unknown to the server, so it answers 401 for the product page.
        assertEquals(401, (URL(page.url, "/webstore/11/products/301?member=999").openConnection() as HttpURLConnection).responseCode)
    }
}
