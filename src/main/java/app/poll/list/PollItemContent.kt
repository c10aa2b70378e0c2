/*
 * Renders the header of one poll inside a lazy list: a closable top bar, a two-line title with the
 * poll's tittle as subtitle, a fixed gap, and, only when a creation date exists, a one-row info
 * table showing that date. The close button reports the poll id through the same onSelect callback
 * given to the constructor, so the caller decides what closing means.
 */
package app.poll.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.table.InfoTable
import app.table.TableSimpleInfo
import app.ui.HeaderDobleText
import app.ui.HeaderDobleTextConfig
import app.ui.ToolbarConfig
import app.ui.TopBar
import app.view.compat.ViewUtilsBase
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.polls.PollDataItem

internal class PollItemContent(
    private val pollItem: PollDataItem,
    private val onSelect: (String) -> Unit,
    private val language: String,
    private val timeZoneData: TimeZoneData,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        TopBar(
            toolbarConfig = ToolbarConfig(
                isClose = true,
                onClickClose = { onSelect(pollItem.idPoll) }
            )
        )

        HeaderDobleText(
            headerDobleTextConfig = HeaderDobleTextConfig(
                title = stringResource(R.string.txt_poll),
                subtitle = pollItem.tittle
            )
        )

        Spacer(modifier = Modifier.height(32.dp))

        // A null dateCreation skips the table entirely, leaving only the spacer under the header.
        pollItem.dateCreation?.let { creationDate ->
            InfoTable(
                modifier = Modifier.padding(horizontal = 16.dp),
                listValues = listOf(
                    TableSimpleInfo(
                        label = stringResource(R.string.txt_date_label),
                        value = ViewUtilsBase.formatIsoDate(
                            date = creationDate,
                            language = language,
                            timeZoneByIana = timeZoneData.timeZoneByIana
                        )
                    ),
                ),
            )
        }
    }
}
