/*
 * Runs the shop category screen under Robolectric against a stub server that is started once for
 * the class and shared by its tests. Each test marks the app online, logs a member in, launches
 * the activity with the categories as intent extras, and then polls with AppHost.settle until the
 * views reach the expected state. The helpers walk the window's view tree: one collects the
 * visible product titles, one finds a TextView by its exact text, and one reads the nav host's
 * primary fragment so a test can reach the dialogs in that fragment's child fragment manager.
 */
package shop

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.google.android.material.textfield.TextInputEditText
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import com.zalnerix.common.ui.activities.WebViewActivity
import com.zalnerix.shop.ui.activities.CategoriesShopActivity
import com.zalnerix.shop.ui.activities.ShopProductActivity
import org.robolectric.shadows.ShadowToast
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment
import com.zalnerix.shop.ui.fragments.ShopProductFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * A shop category's products as the marketplace tab opens them: sorted, searched, a product's
 * details, and buying it on the web store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h2000dp")
class ShopCategoryProductsTest {

    companion object {
        /**
         * Assigned in startServer before any test runs and stopped in stopServer after the last
         * one, so every test in the class sees the same server state.
         */
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppHost.startServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Stops Koin after each test so the next launch can start its own container; Koin refuses to
     * start while another instance is running.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Both categories have an empty second argument, which is the sub-category list, so the filter
     * dialog has nothing to list for them.
     */
    private val accessories = ShopCategoryItemDto("Accessories", emptyList(), 1)
    private val nutrition = ShopCategoryItemDto("Nutrition", emptyList(), 2)

    /**
     * The app is set online and the member is logged in before setup() runs create, start and
     * resume, so the first load already carries the session.
     */
    private fun open(): CategoriesShopActivity {
        AppHost.online()
        AppHost.logIn("ana@example.com", "ana-pass-1")
        // As ShopNavHost starts it for a category tile.
        val intent = Intent(ApplicationProvider.getApplicationContext(), CategoriesShopActivity::class.java)
            .putExtra("categories", ShopCategoriesDto(listOf(accessories, nutrition)))
            .putExtra("categorySelected", accessories)
        return Robolectric.buildActivity(CategoriesShopActivity::class.java, intent).setup().get()
    }

    private fun current(activity: CategoriesShopActivity): Fragment {
        // The container is cast to NavHostFragment; the cast fails with ClassCastException if the
        // layout holds another kind of fragment.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment
        // This throws if navigation has not yet set a primary fragment, so call it only once the
        // screen has settled.
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** The names in the product rows (the header's highlights aside). */
    private fun products(activity: CategoriesShopActivity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // Any view that is not VISIBLE is skipped along with all its children, so hidden or
            // gone rows never count.
            if (v.visibility != View.VISIBLE) return
            if (v.id == R.id.tv_shop_product_title) out += (v as TextView).text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    private fun find(root: View, text: String): View {
        if (root is TextView && root.text.toString() == text) return root
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) {
            // A child subtree with no match throws NoSuchElementException, which is caught here so
            // the search moves on to the next child. The return inside the block leaves find with
            // the first match in depth-first order.
            runCatching { return find(root.getChildAt(i), text) }
        }
        // Reached when neither this view nor any of its descendants has the text.
        throw NoSuchElementException(text)
    }

    @Test
    fun sortsSearchesAndBuysOnTheWeb() {
        val activity = open()
        // Waits for exactly two rows, one for each product the stub holds in this category.
        AppHost.settle { products(activity).size == 2 }
        // Cheapest first by default; the protein bar is of another category.
        assertEquals(listOf("Water bottle", "Towel"), products(activity))

        // Sort by price, high to low.
        find(activity.window.decorView, "Sort by").performClick()
        // Waits a fixed time for the dialog to appear, then looks up its fragment by tag in the
        // screen fragment's child manager.
        AppHost.settle(2_000)
        val fragment = current(activity) as CategoriesShopFragment
        val dialog = fragment.childFragmentManager.findFragmentByTag("ORDER_BY_DIALOG") as DialogFragment
        // The second option flips the order to Towel then Water bottle, which is what the next
        // assertion expects.
        dialog.requireView().findViewById<View>(R.id.option_two).performClick()
        AppHost.settle { products(activity) == listOf("Towel", "Water bottle") }
        assertEquals(listOf("Towel", "Water bottle"), products(activity))

        // Search the whole shop; spaces alone search nothing and keep the category's products.
        val search = activity.findViewById<TextInputEditText>(R.id.et_search_generic)
        search.setText("  ")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Nothing should change here, so there is no condition to poll for; a fixed wait lets any
        // reload finish before the list is compared.
        AppHost.settle(3_000)
        assertEquals(listOf("Towel", "Water bottle"), products(activity))
        // The query "bar" searches the whole shop, so the result is the protein bar from the other
        // category.
        search.setText("bar")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppHost.settle { products(activity) == listOf("Protein bar") }
        assertEquals(listOf("Protein bar"), products(activity))

        // The product's details, then buying it on the web store.
        var tile = find(activity.window.decorView, "Protein bar")
        // Climbs from the title's TextView up to the first ancestor that holds a click listener,
        // which is the product tile.
        while (!tile.hasOnClickListeners()) tile = tile.parent as View
        tile.performClick()
        // Waits for both the fragment change and the buy label, since the label shows only after
        // the product's details load.
        AppHost.settle { current(activity) is ShopProductFragment && "Buy on the web store" in AppHost.texts(activity) }
        assertTrue(AppHost.texts(activity).toString(), "2.50" in AppHost.texts(activity).joinToString())
        activity.findViewById<View>(R.id.layout_btn_buy_from_web).performClick()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity on the next
        // line can still take it.
        AppHost.settle { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        val url = started.getStringExtra("URL_CUSTOM")!!
        // Only the prefix is checked, because the token after "token=shop-" is issued by the
        // server.
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/webstore/11/products/303?token=shop-"))
        // The server's page of the product for that token; a token it didn't give is refused.
        val page = URL(url).openConnection() as HttpURLConnection
        assertEquals(200, page.responseCode)
        val html = page.inputStream.bufferedReader().readText()
        assertTrue(html, "Protein bar" in html && "Chocolate, 20 g of protein" in html && "2.50" in html)
        // Inserting an x right after "token=" gives a token the server never issued, and the
        // server answers 401.
        assertEquals(401, (URL(url.replace("token=", "token=x")).openConnection() as HttpURLConnection).responseCode)
    }

    @Test
    fun filtersBySubCategoryAfterTurningTheScreen() {
        AppHost.online()
        AppHost.logIn("ana@example.com", "ana-pass-1")
        // This category has a single sub-category, so the filter dialog's list has exactly one
        // row.
        val gear = ShopCategoryItemDto("Accessories", listOf(ShopCategoryItemDto("Bottles and towels", emptyList(), 1)), 1)
        val intent = Intent(ApplicationProvider.getApplicationContext(), CategoriesShopActivity::class.java)
            .putExtra("categories", ShopCategoriesDto(listOf(gear, nutrition)))
            .putExtra("categorySelected", gear)
        val controller = Robolectric.buildActivity(CategoriesShopActivity::class.java, intent).setup()
        // controller.get() is read on every call because recreate() replaces the controller's
        // activity with a new instance.
        fun openFilters(): DialogFragment {
            AppHost.settle { products(controller.get()).size == 2 }
            var card = find(controller.get().window.decorView, "Filter by")
            while (!card.hasOnClickListeners()) card = card.parent as View
            card.performClick()
            AppHost.settle(1_000)
            return current(controller.get()).childFragmentManager.findFragmentByTag("FILTER_CATEGORY_DIALOG") as DialogFragment
        }
        openFilters()
        // Turned with the filters open: the screen comes back, and the filters open again.
        controller.recreate()
        val dialog = openFilters()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Clicks the first and only row, the sub-category, before applying the filter.
        list.getChildAt(0).performClick()
        dialog.requireView().findViewById<View>(R.id.apply_button).performClick()
        // The header names the sub-category filtered by.
        AppHost.settle { "Bottles and towels" in AppHost.texts(controller.get()) }
        assertTrue(AppHost.texts(controller.get()).toString(), "Bottles and towels" in AppHost.texts(controller.get()))
    }

    @Test
    fun aProductTheShopDoesNotHoldClosesWithAnError() {
        AppHost.online()
        AppHost.logIn("ana@example.com", "ana-pass-1")
        // As ShopNavHost opens a product from the shop home, with an id the shop doesn't hold.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ShopProductActivity::class.java)
            .putExtra("idProduct", 999)
        // The shop holds no product with id 999, so loading it fails.
        val activity = Robolectric.buildActivity(ShopProductActivity::class.java, intent).setup().get()
        // Polls until the activity finishes itself after the failed load.
        AppHost.settle { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals("Something went wrong. Try again.", ShadowToast.getTextOfLatestToast())
    }
}
