/*
 * Draws the notifications screen's white top bar with a back arrow and the title. Also draws the
 * list's footer: a divider inset 16dp on each side, followed by 24dp of empty space.
 */
package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

/** The notifications screen's bar: back and the screen's title. */
@Composable
fun NotificationsTopBar(onClickBack: () -> Unit) {
    // The white background is set here and does not come from the theme.
    TopAppBar(
        title = { Text(stringResource(R.string.txt_notifications_title)) },
        navigationIcon = {
            IconButton(onClick = onClickBack) {
                // The arrow is the bar's only back control and calls onClickBack.
                Icon(painterResource(R.drawable.ic_arrow_left_header), contentDescription = null)
            }
        },
        backgroundColor = Color.White
    )
}

/** The end of the notifications list. */
@Composable
fun NotificationsFooter(primaryColor: Color, secondaryColor: Color) {
    // Only secondaryColor is used. The divider is inset 16dp on both sides, and the spacer adds
    // the space at the end of the list.
    Divider(color = secondaryColor, modifier = Modifier.padding(horizontal = 16.dp))
    Spacer(Modifier.height(24.dp).fillMaxWidth())
}
