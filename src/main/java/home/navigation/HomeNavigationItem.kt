/*
 * Pairs a navigation route with an integer icon and a nullable title.
 */
package home.navigation

import app.navigation3.NavRoute

data class HomeNavigationItem(
    val route: NavRoute,
    val icon: Int,
    val title: String?,
)
