/*
 * Hosts the shop categories screen. It inflates a layout holding a navigation host and starts
 * shop_categories_graph with the categories and the selected category from the activity's
 * navigation arguments. These go under the keys "CATEGORIES_DATA" and "CATEGORY_SELECTED", the
 * same keys CategoriesShopFragment reads from its arguments.
 */
package com.zalnerix.shop.ui.activities

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import androidx.viewbinding.ViewBindings
import ui.base.ScaledAppCompatActivity
import com.Zaltalin.TgApp.R
import app.shop.CategoriesShopActivityArgs

class CategoriesShopActivity :
    ScaledAppCompatActivity() {
    private val viewModel: CategoriesShopActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_categories_shop, null, false)
        // The container is checked before setContentView, so a layout without it fails here with
        // an exception naming the missing ID instead of failing later at the NavHostFragment cast.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_navHost) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment_navHost)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        setContentView(view as CoordinatorLayout)

        val navHost =
            supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment
        navHost.navController.setGraph(
            R.navigation.shop_categories_graph,
            bundleOf(
                "CATEGORIES_DATA" to viewModel.categories,
                "CATEGORY_SELECTED" to viewModel.categorySelected
            )
        )
    }
}
