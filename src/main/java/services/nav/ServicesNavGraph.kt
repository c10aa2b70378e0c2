/*
 * Hosts the three-step services flow in one NavHost that starts at the main services screen.
 * Picking a category wraps its id and name in a CategoryNavItem and fills the category route with
 * it. Picking a service passes the service object into the detail route. Each destination then
 * reads its parcelable back from the entry's arguments bundle, using the same key that
 * ServicesDestinations declares for that route. centerId and clientId come from the caller and are
 * handed to the screens.
 */
package services.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.booking.services.ServicesScreen
import app.booking.services.CategoryScreen
import app.booking.services.BookServiceScreen
import app.navigation3.composable
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import com.zalnerix.common.entities.uimodel.services.BookWebDestination
import app.utils.getParcelableCompat

/**
 * Grafo de navegación de servicios.
 */
@Composable
fun buildMainGraph(
    navController: NavHostController,
    centerId: Long,
    clientId: Long,
    onNavToBookWebDestination: (BookWebDestination) -> Unit,
    onBackPressed: () -> Unit
) {
    // The start destination is the routePattern of mainServices, which must match the pattern
    // registered by the first composable below.
    NavHost(navController, startDestination = ServicesDestinations.mainServices.routePattern) {
        // Pantalla principal de servicios
        composable(ServicesDestinations.mainServices) {
            // Back press here goes to the caller's onBackPressed, while the inner screens pop this
            // controller's back stack instead.
            ServicesScreen(
                onNavCategoryServices = { categoryId, categoryName ->
                    // Navega a la categoría pasando el ID y el nombre
                    navController.navigate(
                        ServicesDestinations.categoryServices.fillRoute(
                            CategoryNavItem(
                                id = categoryId,
                                name = categoryName
                            )
                        )
                    )
                },
                centerId = centerId,
                onBackPressed = onBackPressed
            )
        }

        // Lista de servicios de la categoría: recibe CategoryNavItem
        composable(ServicesDestinations.categoryServices) { entry ->
            val categoryItem = entry.arguments?.let { bundle ->
                bundle.getParcelableCompat(
                    "CategoryNavItem",
                    CategoryNavItem::class.java
                )
            }

            // A missing or unreadable argument still opens the screen: orEmpty turns a null name
            // or id into an empty string.
            CategoryScreen(
                backgroundItemsHex = centerId,
                titleItemsHex = clientId,
                onNavToDetailService = { item ->
                    navController.navigate(ServicesDestinations.detailService.fillRoute(item))
                },
                categoryName = categoryItem?.name.orEmpty(),
                categoryId = categoryItem?.id.orEmpty(),
                onBack = { navController.popBackStack() }
            )
        }

        // Detalle de servicio: recibe ServiceIntoCategoryDto
        composable(ServicesDestinations.detailService) { entry ->
            val serviceItem = entry.arguments?.let { bundle ->
                bundle.getParcelableCompat(
                    "serviceItem",
                    ServiceIntoCategoryDto::class.java
                )
            }

            // With no service argument, nothing is drawn for this destination, unlike the category
            // screen, which falls back to empty values.
            serviceItem?.let {
                // The booking-web callback is passed through unchanged, so leaving for the web
                // destination is handled by the caller, not by this graph.
                BookServiceScreen(
                    serviceItem = it,
                    serviceId = clientId,
                    centerId = centerId,
                    onNavToBookWebDestination = onNavToBookWebDestination,
                    onBack = { navController.popBackStack() }
                )
            }
        }
    }
}
