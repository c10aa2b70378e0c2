package app.navigation6

import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.diary.tab.TabDiaryState
import app.diary.tab.TabDiaryViewModel
import app.home.tab.DiaryTabScreen
import app.navigation2.SessionAction
import app.rewards.RewardsTutorialContract
import com.zalnerix.diet.ui.activities.DietActivity
import icebreaker.IcebreakerContract
import org.koin.androidx.compose.koinViewModel
import ui.action.DashboardAction

/** The diary ("today") tab: a nav host whose one destination is the diary tab screen. */
@Composable
fun AppNavHost(
    navController: NavHostController = rememberNavController(),
    context: Context = LocalContext.current,
    viewModel: TabDiaryViewModel = koinViewModel()
) {
    // The public-profile set-up and the rewards tutorial the tab offers once; back from either, the tab
    // goes on to its next popup.
    val publicProfile = rememberLauncherForActivityResult(IcebreakerContract()) { viewModel.checkPopups() }
    val rewardsTutorial = rememberLauncherForActivityResult(RewardsTutorialContract()) { viewModel.checkPopups() }
    NavHost(navController = navController, startDestination = "diaryHome") {
        composable("diaryHome") {
            DiaryTabScreen(viewModel) { action ->
                // The tab's links open in the browser, its diet card the diet screen; the other actions are
                // handled inside the tab.
                if (action is DashboardAction.OpenUrlAction) {
                    SessionAction(context)(action.url)
                } else if (action is DashboardAction.CloseAction) {
                    // The tab asks on each composition while it waits: it waits no longer once the set-up opens.
                    viewModel.uiState.value = TabDiaryState(loading = true)
                    publicProfile.launch(Unit)
                } else if (action is DashboardAction.DietAction) {
                    // The diet card opens the diet screen as the center tab's diet tile does.
                    context.startActivity(Intent(context, DietActivity::class.java).putExtra("dietDay", action.dietViewData))
                } else if (action is DashboardAction.FlagAction) {
                    // The tab asks on each composition while it waits: it waits no longer once the tutorial opens.
                    viewModel.uiState.value = TabDiaryState(loading = true)
                    rewardsTutorial.launch(Unit)
                }
            }
        }
    }
}
