/*
 * Hosts the shop's navigation graph, whose single destination, the marketplace home tab, renders
 * ShopScreen. ShopScreen reports what the user asks for as ShopAction values. Each one becomes an
 * Intent that starts a separate Activity rather than moving to a destination inside this graph.
 * Data reaches those Activities only through Intent extras: the user id, center id and primary
 * colour for the web view, a product id, or the category objects.
 */
package shop.navigation

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation3.composable
import app.shop.viewmodel.MainShopViewModel
import com.zalnerix.common.ui.activities.WebViewActivity
import com.zalnerix.qr.ui.QrActivity
import com.zalnerix.settings.ui.SettingsActivity
import com.zalnerix.shop.ui.activities.CategoriesShopActivity
import com.zalnerix.shop.ui.activities.ShopProductActivity
import org.koin.androidx.compose.getViewModel
import shop.ui.ShopScreen
import utils.buildCustomUrl

@Composable
fun ShopNavHost(
    navController: NavHostController = rememberNavController(),
    viewModel: MainShopViewModel = getViewModel(),
    context: Context = LocalContext.current
) {
    // The start destination comes from the same ShopTabs entry that the only destination below is
    // built from.
    NavHost(
        navController = navController,
        startDestination = ShopTabs.marketplaceHomeTab.routePattern
    ) {
        composable(ShopTabs.marketplaceHomeTab) {
            ShopScreen(
                onActionInTab = { action ->
                    when (action) {
                        is ShopAction.OpenQr -> context.startActivity(Intent(context, QrActivity::class.java))

                        is ShopAction.OpenSettings -> context.startActivity(Intent(context, SettingsActivity::class.java))

                        is ShopAction.OpenWebView -> {
                            // The user id, the center id converted to Int and the primary colour
                            // as an Int all come from the view model's repositories, and are sent
                            // as the URL_CUSTOM and CUSTOM_COLOR extras.
                            val intent = Intent(context, WebViewActivity::class.java)
                            val userID =
                                viewModel.loginRepository.getUserId()
                            val intCenterID =
                                viewModel.centersRepository.getCenterId().toInt()

                            intent.putExtra(
                                "URL_CUSTOM",
                                buildCustomUrl(
                                    intCenterID,
                                    context,
                                    userID
                                )
                            )
                            intent.putExtra(
                                "CUSTOM_COLOR",
                                viewModel.settingsRepository.customAppRepository.getPrimaryColorInt()
                            )
                            context.startActivity(intent)
                        }

                        is ShopAction.OpenProduct -> {
                            // The product is passed by its id alone, under the key idProduct.
                            val intent = Intent(context, ShopProductActivity::class.java)
                            intent.putExtra("idProduct", action.productId)
                            context.startActivity(intent)
                        }

                        is ShopAction.OpenCategories -> {
                            val intent = Intent(
                                context,
                                CategoriesShopActivity::class.java
                            )
                            // The whole category list and the selected item both travel under the
                            // keys categories and categorySelected; these putExtra calls compile
                            // only because both types are Parcelable or Serializable.
                            intent.putExtra("categories", action.categories)
                            intent.putExtra("categorySelected", action.selectedCategory)
                            context.startActivity(intent)
                        }
                    }
                },
                mainShopViewModel = viewModel
            )
        }
    }
}
