/*
 * Lazy-list item content that draws the header bar with a back arrow on the left and a
 * configuration icon on the right. The left icon triggers onBackClick and the right icon triggers
 * onSettingsClick. Its LazyItemScope parameter lets it be passed wherever item content is
 * expected.
 */
package app.weight.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.HeaderAssistant
import app.ui.HeaderAssistantConfig
import com.Zaltalin.TgApp.R

class TopBarItem(
    private val onBackClick: () -> Unit,
    private val onSettingsClick: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        HeaderAssistant(
            HeaderAssistantConfig(
                iconLeft = R.drawable.ic_arrow_left_back,
                iconRight = R.drawable.ic_configuration,
                onClickLeftIcon = onBackClick,
                onClickRightIcon = onSettingsClick
            )
        )
    }
}
