/*
 * Turns a route name and its typed arguments into a Navigation Compose route pattern and
 * NamedNavArgument list, then fills that pattern with values when navigating. The composable
 * extension registers a destination from the same NavRoute, so the registered pattern and the
 * strings fillRoute builds stay in step.
 */
package app.navigation3

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.google.gson.Gson

open class NavRoute(
    val route: String,
    val navArgs: List<NavArgument> = emptyList()
) {
    val useQuery = false

    val routePattern: String
    val namedNavArgs: ArrayList<NamedNavArgument>

    init {

        // This local list of placeholder strings shadows the constructor list, which is why the
        // code below reaches the NavArgument list through this.navArgs.
        val navArgs = navArgs.map { navArg ->
            if (useQuery) {
                "${navArg.name}={${navArg.name}}"
            } else {
                "{${navArg.name}}"
            }
        }

        routePattern = if (useQuery) {
            val separator = if (navArgs.isNotEmpty()) "?" else ""
            val lastArgName = navArgs.lastOrNull() ?: ""

            val lastRouteName = listOf("$route$separator$lastArgName")
            navArgs.subList(1, navArgs.size)
                .plus(lastRouteName)
                .joinToString("&")
        } else {
            // Placeholders come first and the route name last, so route "detail" with arguments id
            // and user gives "{id}/{user}/detail".
            navArgs
                .plus(listOf(route))
                .joinToString("/")
        }

        namedNavArgs = ArrayList(
            this.navArgs.map { navArg ->
                navArgument(navArg.name) {
                    type = navArg.type
                    // Optional where the type takes null: a graph may start on the bare pattern.
                    nullable = navArg.type.isNullableAllowed
                }
            }
        )
    }

    /**
     * Substitutes arguments by position, so with "{id}/detail", fillRoute(42) gives "42/detail".
     * Fewer args than arguments throws ArrayIndexOutOfBoundsException, and extra ones are ignored.
     */
    fun <T> fillRoute(vararg args: T): String {
        var result = routePattern
        navArgs.forEachIndexed { index, navArg ->
            val arg = "{${navArg.name}}"
            val value = if (navArg.type is ParcelableNavType<*>) {
                // Parcelable-typed values travel as URI-encoded Gson JSON, which
                // ParcelableNavType.parseValue reads back.
                Uri.encode(Gson().toJson(args[index]))
            } else {
                Uri.encode("${args[index]}")
            }
            result = result.replace(arg, value)
        }
        return result
    }
}

// Registers a destination for the route pattern and its arguments.
fun NavGraphBuilder.composable(
    navRoute: NavRoute,
    content: @Composable (NavBackStackEntry) -> Unit
) {
    composable(navRoute.routePattern, navRoute.namedNavArgs) { content(it) }
}
