/*
 * Builds a navigation host with two destinations: a list screen, which is the start destination,
 * and a details screen for one Video. Clicking a card navigates to the details route filled with
 * the clicked item. The list screen's trailing lambda opens a web view activity whose URL is built
 * from the stored token and center id. The details destination reads the Video back under
 * "alreLiaDetails", the same name AlreLiaKeys declares for the argument.
 */
package alrelia.nav

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.utils.getParcelableCompat
import app.navigation3.composable
import app.video.ui.VideosScreen
import app.video.ui.AlreLiaScreen
import dalvotix.viewmodel.DalvoTixViewModel
import app.web.buildCustomUrl
import com.zalnerix.common.entities.api.Video
import com.zalnerix.common.ui.activities.WebViewActivity
import org.koin.androidx.compose.koinViewModel

/**
 * The default view model comes from Koin and is used here only to reach its repositories when
 * opening the web view.
 */
@Composable
fun dalvoTixNavHost(
    navController: NavHostController,
    onClickBack: () -> Unit,
    viewModel: DalvoTixViewModel = koinViewModel()
) {
    val context = LocalContext.current
    NavHost(
        navController = navController,
        startDestination = AlreLiaKeys.dalvoTixEntry.route
    ) {
        composable(AlreLiaKeys.dalvoTixEntry) {
            VideosScreen(
                onClickBack = {
                    onClickBack()
                },
                onClickCard = {
                    navController.navigate(AlreLiaKeys.dalvoTixDetailsEntry.fillRoute(it))
                }
            ) {
                // Opens the custom web page for the current center in a web view
                val intent = Intent(context, WebViewActivity::class.java)
                // The token and center id are read at click time, not at composition, so each
                // click uses the current stored values.
                val token = viewModel.loginRepository.getToken()
                val centerId = viewModel.centersRepository.getCenterId().toInt()
                intent.putExtra("URL_CUSTOM", buildCustomUrl(centerId, context, token))
                // The primary color is passed as an Int extra alongside the URL, both under fixed
                // string keys that the receiving activity reads.
                intent.putExtra(
                    "CUSTOM_COLOR",
                    viewModel.settingsRepository.customAppRepository.getPrimaryColorInt()
                )
                context.startActivity(intent)
            }
        }
    
        composable(AlreLiaKeys.dalvoTixDetailsEntry) { backStackEntry ->
            val alreLia = backStackEntry.arguments?.getParcelableCompat(
                "alreLiaDetails",
                Video::class.java
            )
            // When the argument is missing or cannot be read, this destination composes nothing,
            // and no back action is offered on this screen.
            if (alreLia != null) {
                AlreLiaScreen(
                    onClickBack = {
                        navController.popBackStack()
                    },
                    alreLia = alreLia
                )
            }
        }
    }
}
