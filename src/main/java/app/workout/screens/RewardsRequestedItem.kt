/*
 * Renders a lazy-list item with a TopBar titled by the txt_detail_rewards_requested string and
 * drawn in the white color resource. onRequest goes straight into TopBarState.
 */
package app.workout.screens

import com.Zaltalin.TgApp.R

import app.ui.TopBar
import commonui.TopBarState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

class RewardsRequestedItem(
    val onRequest: () -> Unit,
    val onDismissAction: () -> Unit,
    val flags: Int,
    val containerColor: Long,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.v()) {
            composer.y()
        } else {
            n0.e0_2.a_5
            val title = ax.b_2.R(R.string.txt_detail_rewards_requested, composer)
            val contentColor = Color(v1.b_2.a(R.color.white, composer))
            // onDismissAction, flags and containerColor are captured in RewardsRequestedActions,
            // and the value u0.b_2.b returns for it becomes the TopBarState argument that
            // WorkoutTitleItem leaves null.
            val actions = u0.b_2.b(composer, 793319335, RewardsRequestedActions(onDismissAction, flags, containerColor))
            TopBar.render(
                TopBarState(title, true, onRequest, false, null, contentColor, null, actions, 88),
                0.0f,
                null,
                composer,
                56,
                4,
            )
        }
    }
}
