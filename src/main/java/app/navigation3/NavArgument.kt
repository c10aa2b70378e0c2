/*
 * Pairs an argument name with the NavType that parses and stores it.
 */
package app.navigation3

import androidx.navigation.NavType

class NavArgument(
    val name: String,
    val type: NavType<*>
)
