/*
 * Places a TopBar at the top of a lazy list, titled with headerTitle, white, with its back action
 * wired to onBack. A 24dp gap follows before the first content row.
 */
package app.booking.services

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import app.ui.TopBar
import app.ui.ToolbarConfig

@Composable
internal fun LazyItemScope.HeaderItem(
    headerTitle: String,
    onBack: () -> Unit,
) {
    val white = colorResource(R.color.white)
    TopBar(
        toolbarConfig = ToolbarConfig(
            headerTitle,
            isBack = true,
            onClickBack = onBack,
            colorComponent = white,
        ),
    )
    Spacer(
        modifier = Modifier.height(24.dp),
    )
}
