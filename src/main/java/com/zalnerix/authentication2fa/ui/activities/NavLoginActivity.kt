/*
 * Hosts the login navigation: sets the activity layout, takes the controller of its nav host
 * fragment and installs one of two navigation graphs, picked by a string resource.
 */
package com.zalnerix.authentication2fa.ui.activities

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.Zaltalin.TgApp.R
import ui.base.ScaledAppCompatActivity

class NavLoginActivity : ScaledAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_login)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_login) as NavHostFragment
        val navController = navHostFragment.navController
        // The graph is fixed by the build's resources: only an exact match on this string selects
        // nav_graph_003011, and any other value falls back to nav_graph_login.
        val starGraph = getString(R.string.startGraph) == "3011"
        val navInflater = navController.navInflater
        if (starGraph) navController.setGraph(navInflater.inflate(R.navigation.nav_graph_003011), null)
        else navController.setGraph(navInflater.inflate(R.navigation.nav_graph_login), null)
    }
}
