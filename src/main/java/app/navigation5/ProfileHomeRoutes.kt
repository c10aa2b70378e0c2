/*
 * Holds the navigation route named profileHome.
 */
package app.navigation5

import app.navigation3.NavRoute

object ProfileHomeRoutes {
    val profileHomeRoute = NavRoute("profileHome")
}
