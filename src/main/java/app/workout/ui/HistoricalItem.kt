/*
 * Composes a white toolbar with a back action and the historical title as one lazy list item; the
 * back action runs onClick, and the item scope goes unused.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.ui.ToolbarConfig
import app.ui.showTopBar
import com.Zaltalin.TgApp.R

class HistoricalItem(
    val onClick: () -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        showTopBar(
            ToolbarConfig(
                stringResource(R.string.txt_historical),
                isBack = true,
                onClickBack = onClick,
                backgroundColor = colorResource(R.color.white)
            ), 0
        )
    }
}
