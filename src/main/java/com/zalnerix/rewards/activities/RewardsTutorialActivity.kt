/*
 * Shows the rewards tutorial through TutorialNavGraph and decides what happens when it closes. A
 * flag stored in SettingsRepository decides whether the initial tutorial is shown. The
 * openBeforeRewards launch argument decides whether RewardsActivity is started before this
 * activity finishes.
 */
package com.zalnerix.rewards.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgs
import com.zalnerix.commonfunctions.composable.AppScaffold
import app.repository.SettingsRepository
import org.koin.android.ext.android.inject
import rewards.args.RewardsTutorialActivityArgs
import app.rewards.navigation.TutorialNavGraph
import ui.base.ScaledComponentActivity

@Suppress("unused")
class RewardsTutorialActivity : ScaledComponentActivity() {

    /**
     * Launch arguments from the intent. RewardsActivity sets openBeforeRewards to false when it
     * opens this screen.
     */
    private val viewModel: RewardsTutorialActivityArgs by navArgs()
    /**
     * Resolved lazily by Koin on first access.
     */
    private val settingsRepository: SettingsRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppScaffold {
                val navController: NavHostController = rememberNavController()

                // The initial tutorial is shown only while the stored rewards config says it is
                // not done.
                TutorialNavGraph(
                    navController = navController,
                    showInitialTutorial = !settingsRepository.getRewardsConfig()
                        .isTutorialDone,
                    closeActivity = {
                        if (viewModel.openBeforeRewards) {
                            // RewardsActivity is opened only when this screen was launched ahead
                            // of the rewards screen. Its empty specificNavigation gives the same
                            // route that RewardsActivity uses when the extra is absent. finish
                            // runs in both cases, so this activity closes either way.
                            startActivity(
                                Intent(
                                    this,
                                    RewardsActivity::class.java
                                ).putExtra(
                                    "specificNavigation",
                                    ""
                                )
                            )
                        }
                        finish()
                    }
                )
            }
        }
    }
}
