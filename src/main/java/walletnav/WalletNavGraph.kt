package walletnav

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.urls.WalletUrlProvider
import com.Zaltalin.TgApp.R
import com.zalnerix.common.ui.activities.WebViewActivity
import org.koin.compose.koinInject
import wallet.ui.WalletScreen

private const val WALLET_ROUTE = "walletRoute"

/**
 * The wallet: credits, active plans and the button to the web page of plans and credits.
 * cardsLargeTapTutorial tells whether the member is past the rewards tutorial (done or not active).
 */
@Composable
fun WalletNavGraph(
    navController: NavHostController,
    context: Context,
    cardsLargeTapTutorial: Boolean,
    loginRepository: LoginRepository = koinInject(),
    centersRepository: CentersRepository = koinInject()
) {
    NavHost(navController = navController, startDestination = WALLET_ROUTE) {
        // WalletContent emits its header, plans, button and message one after another: a column
        // lays them out under one another.
        composable(WALLET_ROUTE) {
            Column {
                WalletScreen(
                    backgroundColor = colorResource(R.color.corporate_color),
                    contentColor = colorResource(R.color.white),
                    onClickPlansCredits = { planId, _ ->
                        val url = WalletUrlProvider.buildWalletUrl(
                            centersRepository.getCenterId().toInt(), context, loginRepository.getToken()
                        ) + if (planId.isEmpty()) "" else "&idPlan=$planId"
                        context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("URL_CUSTOM", url))
                    }
                )
            }
        }
    }
}
