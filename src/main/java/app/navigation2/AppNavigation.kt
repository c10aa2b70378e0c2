/*
 * Builds a Compose navigation graph with a single destination, the home screen, which renders
 * TabCenter. Each TabCenter callback is a handler object built from the same Context and
 * CenterViewModel. The tab-section handler also receives the SessionViewModel. Defaults come from
 * rememberNavController, LocalContext and Koin.
 */
package app.navigation2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.center.ui.TabCenter
import app.center.CenterViewModel
import app.navigation3.composable
import org.koin.androidx.compose.koinViewModel
import session.SessionViewModel

@Composable
fun NavHost(
    // Navigation
    navController: NavHostController = rememberNavController(),
    context: Context = LocalContext.current,
    // ViewModels
    viewModel: CenterViewModel = koinViewModel(),
    session: SessionViewModel = koinViewModel()
) {
    // This call takes startDestination and a builder lambda, so it resolves to the navigation
    // library's NavHost and not to this function.
    NavHost(
        navController = navController,
        startDestination = CenterConstants.HOME_SCREEN.routePattern
    ) {
        // Uses the app.navigation3 composable helper, keyed by a CenterConstants entry.
        composable(CenterConstants.HOME_SCREEN) {
            // These handler objects are created again each time this destination recomposes.
            TabCenter(
                viewModel = viewModel,
                onClickContactAction = ContactClickHandler(context = context, viewModel = viewModel),
                onClickOptionCenterAction =
                TabSectionClickHandler(context = context, viewModel = viewModel, sectionsInteractor = session),
                onClickDietOptionAction = DietDayClickHandler(context = context, viewModel = viewModel),
                onClickQR = QrClickHandler(context = context),
                onOpenAccountSelector = OpenAccountSelectorAction(context = context),
                onClickWallet = OpenWebViewAction(context = context, viewModel = viewModel)
            )
        }
    }
}
