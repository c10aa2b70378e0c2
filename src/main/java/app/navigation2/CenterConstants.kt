/*
 * Holds the navigation route for the center home screen.
 */
package app.navigation2

import app.navigation3.NavRoute

object CenterConstants {

    val HOME_SCREEN = NavRoute("myCenterHome")
}
