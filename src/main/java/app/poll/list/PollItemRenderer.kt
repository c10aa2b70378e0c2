/*
 * Draws the poll header for one lazy list item: a top bar whose close action reports the poll id,
 * a title and subtitle taken from string resources, and a fixed gap below them.
 */
package app.poll.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.polls.PollDataItem
import app.ui.HeaderDobleText
import app.ui.HeaderDobleTextConfig
import app.ui.ToolbarConfig
import app.ui.TopBar

internal class PollItemRenderer(
    private val onPollSelected: (String) -> Unit,
    private val item: PollDataItem
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A new handler is built on each composition, and closing passes item.idPoll to
        // onPollSelected, not the item itself.
        TopBar(
            ToolbarConfig(
                isClose = true,
                onClickClose = PollIdClickHandler(onPollSelected, item)
            )
        )

        HeaderDobleText(
            HeaderDobleTextConfig(
                title = stringResource(R.string.txt_poll),
                subtitle = stringResource(R.string.txt_would_like_to_know)
            )
        )
        Spacer(
            modifier = Modifier.height(height = 24.dp)
        )
    }
}
