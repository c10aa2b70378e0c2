/*
 * Hosts the rewards screens in Compose by wrapping RewardsNavGraph in AppScaffold, starting at the
 * route given in the launch arguments. The graph's callbacks either open the tutorial activity or
 * finish this activity.
 */
package com.zalnerix.rewards.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgs
import com.zalnerix.commonfunctions.composable.AppScaffold
import rewards.args.RewardsActivityArgs
import app.rewards.navigation.RewardsNavGraph
import ui.base.ScaledComponentActivity

@Suppress("UNUSED")
class RewardsActivity : ScaledComponentActivity() {

    /**
     * Typed launch arguments, which navArgs reads lazily from the intent extras on first access.
     */
    private val viewModel: RewardsActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppScaffold {
                val navController: NavHostController = rememberNavController()

                // A missing specificNavigation becomes an empty route string. The tutorial is
                // opened with openBeforeRewards set to false, so closing it does not start another
                // RewardsActivity on top of this one.
                RewardsNavGraph(
                    navController = navController,
                    route = viewModel.specificNavigation.orEmpty(),
                    navShowTutorial = {
                        startActivity(
                            Intent(
                                this,
                                RewardsTutorialActivity::class.java
                            ).putExtra("openBeforeRewards", false)
                        )
                    },
                    closeActivity = {
                        finish()
                    }
                )
            }
        }
    }
}
