/*
 * Opens a single shop product. After inflating the layout with its navigation host, it follows
 * action_to_shop_product from the host's current destination. It passes the product ID from the
 * activity's navigation arguments as the "idProduct" integer, the same key CategoriesShopFragment
 * uses.
 */
package com.zalnerix.shop.ui.activities

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import androidx.viewbinding.ViewBindings
import ui.base.ScaledAppCompatActivity
import com.Zaltalin.TgApp.R
import app.shop.ShopProductActivityArgs

class ShopProductActivity : ScaledAppCompatActivity() {

    private val args: ShopProductActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_shop_product, null, false)
        // If the layout lacks the container, this fails at once with the missing resource name,
        // before the root view is cast.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_navHost) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment_navHost)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        setContentView(view as CoordinatorLayout)

        val navHost =
            supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment
        val navController = navHost.navController
        val idProduct = args.idProduct
        // If there is no current destination, or it lacks this action, nothing navigates and the
        // host stays where it is.
        if (navController.currentDestination
                ?.getAction(R.id.action_to_shop_product) != null
        ) {
            navController.navigate(
                R.id.action_to_shop_product,
                Bundle().apply { putInt("idProduct", idProduct) }
            )
        }
    }
}
