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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The marketplace tab: the shop home shows the center's highlights and categories. */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so the lazy list composes every section.
// Its own sandbox (instrumentedPackages): the Compose tests before it leave the shared one drawing no frames for a host that settles by the looper.
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h2000dp", instrumentedPackages = ["shop.ui"])
class ShopHomeTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppHost.startServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun tearDown() = stopKoin()

    private fun login() {
        AppHost.online()
        AppHost.logIn("ana@example.com", "ana-pass-1")
    }

    private fun openTab(): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // KoinContext: the app's Koin of this test (compose keeps the first one it saw otherwise).
        activity.setContent { KoinContext { MarketplaceTabScreen() } }
        return activity
    }

    private fun find(activity: ComponentActivity, text: String): View? {
        fun walk(v: View): View? {
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
            return null
        }
        return walk(activity.window.decorView)
    }

    @Test
    fun showsHighlightsAndCategoriesAndOpensOne() {
        login()
        val activity = openTab()
        AppHost.settle { "Nutrition" in AppHost.texts(activity) }
        val texts = AppHost.texts(activity)
        assertTrue(texts.toString(), "Water bottle" in texts && "Protein bar" in texts)
        assertTrue(texts.toString(), "Accessories" in texts)
        // The discounted bottle shows its old price beside the new one.
        assertTrue(texts.toString(), texts.any { it.startsWith("12") })

        // A category tile sits in a FrameLayout root that holds the click.
        var tile = find(activity, "Nutrition")!!
        while (!tile.hasOnClickListeners()) tile = tile.parent as View
        tile.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CategoriesShopActivity::class.java.name, started.component?.className)
        @Suppress("DEPRECATION")
        val selected = started.getParcelableExtra<ShopCategoryItemDto>("categorySelected")!!
        @Suppress("DEPRECATION")
        val all = started.getParcelableExtra<ShopCategoriesDto>("categories")!!
        assertEquals("Nutrition", selected.name)
        assertEquals(listOf("Accessories", "Nutrition"), all.categories.map { it.name })
    }

    @Test
    fun withoutSessionShowsOnlyTheHeader() {
        AppHost.online()
        val activity = openTab()
        AppHost.settle(3_000)
        // The categories fail to load: the list stays empty, no tile and no highlight is drawn.
        val texts = AppHost.texts(activity)
        assertTrue(texts.toString(), "Accessories" !in texts && "Water bottle" !in texts)
    }
}
