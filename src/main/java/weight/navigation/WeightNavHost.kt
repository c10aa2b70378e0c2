/*
 * Hosts the weight screens in a Compose NavHost that starts on the history list, whose callbacks
 * navigate to a classic detail or pro detail route built from WeightScreenRoutes. Each detail
 * destination reads its values back from the entry's argument bundle under the same key names the
 * route declares, so renaming a key in one file means renaming it in the other.
 */
package weight.navigation

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.BundleCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation3.composable
import app.weight.WeighingHistoryViewModel
import app.weight.ui.WeighingHistoryScreen
import app.weight.ui.WeightHistoryMainScreen
import app.weight.ui.WeightProDetailScreen
import com.zalnerix.common.entities.api.healthtest.toWeightData
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.settings.ui.SettingsActivity
import org.koin.androidx.compose.koinViewModel

/**
 * The view model is only handed to the history screen, and the context is used only to start
 * SettingsActivity from each screen.
 */
@Composable
fun WeightNavHost(
    viewModel: WeighingHistoryViewModel = koinViewModel(),
    navController: NavHostController,
    closeActivity: () -> Unit,
    onBackPressed: () -> Unit,
    context: Context = LocalContext.current,
) {

    NavHost(
        navController = navController,
        startDestination = WeightScreenRoutes.weightHistoryRoute.routePattern
    ) {
        // Back on the history screen closes the activity through closeActivity, while both detail
        // screens use onBackPressed instead.
        composable(navRoute = WeightScreenRoutes.weightHistoryRoute) {
            // The classic detail callback fills the route with the converted WeightData, the
            // delete flag and the record id, in the order classicDetailRoute lists its arguments.
            WeighingHistoryScreen(
                viewModel = viewModel,
                onClickSettings = { context.startActivity(Intent(context, SettingsActivity::class.java)) },
                onBackPressed = closeActivity,
                onNavToClassicWeightDetail = { weightUnitData, canDeleteWeight ->
                    navController.navigate(
                        WeightScreenRoutes.classicDetailRoute.fillRoute(
                            weightUnitData.toWeightData(),
                            canDeleteWeight,
                            weightUnitData.id
                        )
                    )
                },
                onNavToWeightProDetail = {
                    navController.navigate(
                        WeightScreenRoutes.weightProDetailRoute.fillRoute(
                            it
                        )
                    )
                }
            )
        }
        composable(navRoute = WeightScreenRoutes.classicDetailRoute) {
            val arguments = it.arguments

            // With no argument bundle, the weight and id stay null and the delete flag falls back
            // to false, hiding deletion.
            val weightData = arguments?.let {
                BundleCompat.getParcelable(it, "WeightData", WeightData::class.java)
            }
            // If a bundle exists but lacks this key, the id becomes an empty string rather than
            // null.
            val idWeightData = arguments?.getString("IdWeightData", "")
            val canDeleteWeight = arguments?.getBoolean("CanDeleteWeight", false) ?: false

            WeightHistoryMainScreen(
                onClickSettings = {
                    context.startActivity(Intent(context, SettingsActivity::class.java))
                },
                onBackPressed = onBackPressed,
                weight = weightData,
                idWeightData = idWeightData,
                showDelete = canDeleteWeight
            )
        }

        composable(navRoute = WeightScreenRoutes.weightProDetailRoute) {
            // There is no default here, so a missing WeightHistoryId reaches the pro detail screen
            // as null.
            val weightHistoryId = it.arguments?.getString("WeightHistoryId")
            WeightProDetailScreen(
                onBackPressed = onBackPressed,
                openSettings = { context.startActivity(Intent(context, SettingsActivity::class.java)) },
                weightHistoryId =  weightHistoryId,
                openMenu = null,
            )
        }
    }
}
