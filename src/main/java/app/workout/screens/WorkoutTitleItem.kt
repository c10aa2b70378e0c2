/*
 * Renders a lazy-list item with a TopBar titled by the txt_workout string, drawn in the white
 * color resource, with onClick passed into TopBarState.
 */
package app.workout.screens

import com.Zaltalin.TgApp.R

import app.ui.TopBar
import commonui.TopBarState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

class WorkoutTitleItem(
    val onClick: () -> Unit
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.v()) {
            composer.y()
        } else {
            n0.e0_2.a_5
            val title = ax.b_2.R(R.string.txt_workout, composer)
            val contentColor = v1.b_2.a(R.color.white, composer)
            // Where RewardsRequestedItem passes its actions, TopBarState gets null here. The bar
            // is also built with 216, 8 and 6 where that item uses 88, 56 and 4.
            TopBar.render(
                TopBarState(title, true, onClick, false, null, Color(contentColor), null, null, 216),
                0.0f,
                null,
                composer,
                8,
                6,
            )
        }
    }
}
