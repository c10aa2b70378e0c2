/*
 * Renders the rewards card in Compose. It asks the view model for the rewards settings first. It
 * then sets content that collects stateFlow, so the points text recomposes each time the state
 * changes.
 */
package controllers

import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.repository.SettingsRepository
import app.rewards2.RewardsHomeViewModel
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import components.DiaryComponentController

/** The rewards card: the member's points, in Compose. */
class RewardsController(
    val fragment: Fragment,
    val nav: NavController,
    val settingsRepository: SettingsRepository,
    val viewModel: RewardsHomeViewModel
) : DiaryComponentController {
    override fun type() = DiaryComponentEnum.REWARDS

    override fun visit(view: ComposeView) {
        // Requested before setContent. Whatever the request later publishes on stateFlow reaches
        // the text through the collection below.
        viewModel.requestRewardsSettings()
        view.setContent {
            // collectAsState starts from the flow's current value and recomposes the Text on each
            // new state.
            val state by viewModel.stateFlow.collectAsState()
            Text(stringResource(R.string.txt_diary_rewards_points, state.points))
        }
    }
}
