/*
 * Declares the weight flow's routes and the typed arguments each one carries between screens.
 */
package weight.navigation

import app.navigation3.NavArgument
import app.navigation3.NavRoute
import app.navigation3.ParcelableNavType
import androidx.navigation.NavType
import com.zalnerix.common.entities.uimodel.health.weight.WeightData

internal object WeightScreenRoutes {
    val weightHistoryRoute = NavRoute("weightHistoryScreen")

    /**
     * The classic detail route carries a parcelable WeightData, a delete flag and a string id,
     * which WeightNavHost fills in this order and reads back by these exact names.
     */
    val classicDetailRoute = NavRoute(
        "classicDetailScreen",
        listOf(
            NavArgument(
                "WeightData",
                ParcelableNavType(WeightData::class.java)
            ),
            NavArgument(
                "CanDeleteWeight",
                NavType.BoolType
            ),
            NavArgument(
                "IdWeightData",
                NavType.StringType
            )
        )
    )

    val weightProDetailRoute = NavRoute(
        route = "weightProDetail",
        navArgs = listOf(NavArgument("WeightHistoryId", NavType.StringType)),
    )
}
