/*
 * Hosts the reward redemption flow by building RedeemNavGraph around the reward key from the
 * launch arguments, and finishes when the graph asks to close. Before the graph call runs, any
 * non-empty intent extras are merged into the arguments of an entry on the navigation back stack.
 */
package com.zalnerix.rewards.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgs
import com.zalnerix.commonfunctions.composable.AppScaffold
import rewards.args.RewardsRequestedActivityArgs
import app.rewards.navigation.RedeemNavGraph
import ui.base.ScaledComponentActivity

@Suppress("unused")
class RewardsRequestedActivity : ScaledComponentActivity() {
    /**
     * Typed arguments, parsed from the same intent extras that are copied below.
     */
    private val viewModel: RewardsRequestedActivityArgs by navArgs()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppScaffold {
                val navController: NavHostController = rememberNavController()

                // copy the intent extras into the arguments of the previous back stack entry that is not a graph
                intent.extras?.let { bundle ->
                    if (!bundle.isEmpty()) {
                        // Reversing the list puts the top of the back stack first.
                        val iterator = navController.currentBackStack.value.reversed().iterator()
                        // Skips the top entry, so the search starts at the entry beneath it. With
                        // an empty or one-entry stack, nothing is found and the extras are not
                        // copied.
                        if (iterator.hasNext()) iterator.next()
                        // putAll overwrites any existing argument that has the same key.
                        iterator.asSequence().find { it.destination !is NavGraph }
                            ?.arguments?.putAll(bundle)
                    }
                }

                RedeemNavGraph(
                    navController = navController,
                    redeemViewData = viewModel.rewardRequestedNavKey,
                    closeActivity = {
                        finish()
                    }
                )
            }
        }
    }
}
