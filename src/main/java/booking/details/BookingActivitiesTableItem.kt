/*
 * Draws a lazy-list item with a top bar and a separator below it. The bar has a back action, a
 * white color and a title from a string resource.
 */
package booking.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.ui.ToolbarConfig
import app.ui.drawSeparator
import app.ui.showTopBar
import com.Zaltalin.TgApp.R

@Composable
internal fun LazyItemScope.BookingActivitiesTableItem(onClick: (() -> Unit)?) {
    val titleBar = stringResource(R.string.txt_book_activities_table)
    // onClick may be null and is passed through unchanged as the back handler.
    showTopBar(
        ToolbarConfig(
            titleText = titleBar,
            isBack = true,
            onClickBack = onClick,
            colorComponent = colorResource(R.color.white)
        )
    )
    drawSeparator()
}
