/*
 * Hosts the account-selector flow: it inflates the activity layout, makes sure the navigation host
 * container is present, shows the layout, then gives the host's NavController the account-selector
 * graph in code.
 */
package com.zalnerix.center.activities

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import ui.base.ScaledAppCompatActivity
import com.Zaltalin.TgApp.R
import androidx.viewbinding.ViewBindings

class AccountSelectorActivity : ScaledAppCompatActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = layoutInflater.inflate(R.layout.activity_account_selector, null, false)
        // This only checks that the container is there. Failing here with the resource name
        // reports a broken layout before the cast below.
        if (ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.fragment_navHost) == null) {
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.fragment_navHost))
        }
        setContentView(root as CoordinatorLayout)
        // The cast fails if the container does not hold a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment
        val navController = navHostFragment.navController
        // Setting the graph navigates to the graph's start destination.
        navController.graph = navController.navInflater
                .inflate(R.navigation.account_selector_graph)

    }
}
