package services.nav

import app.navigation3.NavArgument
import app.navigation3.NavRoute
import app.navigation3.ParcelableNavType
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto

/**
 * Destinos del módulo de servicios.
 */
object ServicesDestinations {

    // Pantalla principal de servicios
    val mainServices = NavRoute("mainServicesScreen")

    // Lista de servicios de una categoría — recibe CategoryNavItem
    val categoryServices = NavRoute(
        "categoryServicesList",
        listOf(NavArgument("CategoryNavItem", ParcelableNavType(CategoryNavItem::class.java)))
    )

    // Detalle de servicio — recibe el servicio
    val detailService = NavRoute(
        "detailServiceScreen",
        listOf(NavArgument("serviceItem", ParcelableNavType(ServiceIntoCategoryDto::class.java)))
    )
}
