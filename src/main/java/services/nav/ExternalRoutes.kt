package services.nav

import app.navigation3.NavRoute

/**
 * Ruta de la pantalla de la actividad externa de servicios.
 */
object ExternalRoutes {
    /**
     * Both the start destination and the only composable in buildNavHost use this route.
     */
    val externalActivity = NavRoute("ExternalActivity")
}
