/*
 * Holds the two route definitions whose patterns the facial recognition NavHost uses as
 * destinations.
 */
package app.induction.navigation

import app.navigation3.NavRoute

object NavRoutes {
    val zenroNorRoute = NavRoute(route = "configFaceRecognition")
    val zenroNorRegistryRoute = NavRoute(route = "resetFaceRecognition")
}
