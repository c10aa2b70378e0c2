package app.navigation2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.center.ui.TabCenter
import center.CenterViewModel
import navigation.composable
import org.koin.androidx.compose.koinViewModel
import session.SessionViewModel

/**
 * Single-destination graph. The home screen hosts TabCenter, and every click handler shares the
 * same context and view models.
 */
@Composable
fun NavHost(
    // Navigation
    navController: NavHostController = rememberNavController(),
    context: Context = LocalContext.current,
    // ViewModels
    viewModel: CenterViewModel = koinViewModel(),
    session: SessionViewModel = koinViewModel()
) {
    // The start destination must match a route registered in this graph, here the home screen
    // pattern.
    NavHost(
        navController = navController,
        startDestination = CenterConstants.HOME_SCREEN.routePattern
    ) {
        composable(CenterConstants.HOME_SCREEN) {
            TabCenter(
                viewModelCenter = viewModel,
                onContactClick = ContactClickHandler(context = context, viewModel = viewModel),
                onSectionsTabClick =
                TabSectionClickHandler(context = context, viewModel = viewModel, session = session),
                onClickDay = DietDayClickHandler(context = context, viewModel = viewModel),
                onQrClick = QrClickHandler(context = context),
                onClick = OpenAccountSelectorAction(context = context),
                onOpenBrowser = OpenWebViewAction(context = context, viewModel = viewModel)
            )
        }
    }
}
