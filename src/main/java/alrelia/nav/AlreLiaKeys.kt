package alrelia.nav

import app.navigation3.NavArgument
import app.navigation3.NavRoute
import app.navigation3.ParcelableNavType
import com.zalnerix.common.entities.api.Video

/**
 * The argument name "alreLiaDetails" must match the key the nav graph reads back with
 * getParcelableCompat.
 */
object AlreLiaKeys {
    val dalvoTixEntry = NavRoute(route = "dalvoTix")

    val dalvoTixDetailsEntry = NavRoute(
        route = "dalvoTixDetails",
        navArgs = listOf(
            NavArgument(
                "alreLiaDetails",
                ParcelableNavType(Video::class.java)
            ),
        )
    )
}
