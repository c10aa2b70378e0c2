/*
 * Builds the header and entry rows of a guest-pass list. guestPassHeader shows a title, a subtitle
 * and a caller-tinted icon. guestPassEntry shows a title, the txt_see_guest_pass string in the
 * given color and a QR drawable, and makes the whole row clickable. Both rows use a text column
 * with 16dp start and 12dp vertical padding beside an end-padded icon. Each ends with a
 * horizontally inset ListDivider, which separates stacked rows.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

@Composable
fun guestPassHeader(
    title: String,
    subtitle: String,
    icon: Painter,
    color: Color,
) {
    Column {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 12.dp,
                    bottom = 12.dp
                )
            ) {
                Text(text = title, style = androidx.compose.ui.platform.TextAndPhotoHelpers.bold16())
                Text(text = subtitle, style = androidx.compose.ui.platform.TextAndPhotoHelpers.regular14())
            }
            // contentDescription is null, so accessibility services treat the icon as decorative.
            // The tint recolors the painter with color.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.padding(end = 16.dp),
                tint = color
            )
        }
        ListDivider(modifier = Modifier.padding(horizontal = 16.dp))
    }
}
@Composable
fun guestPassEntry(
    title: String,
    color: Color,
    onClick: () -> Unit
) {
    // remember, keyed on onClick, keeps the same wrapper lambda across recompositions until a
    // different onClick instance arrives. Because clickable sits on the outer Column, the divider
    // is part of the tap area too.
    Column(
        modifier = Modifier
            .clickable(onClick = remember(onClick) { { onClick() } })
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 12.dp)
            ) {
                Text(text = title, style = androidx.compose.ui.platform.TextAndPhotoHelpers.bold16())
                // Only this second line takes the caller's color. The title uses whatever color
                // bold16 supplies.
                Text(
                    text = stringResource(id = R.string.txt_see_guest_pass),
                    color = color,
                    style = androidx.compose.ui.platform.TextAndPhotoHelpers.regular14()
                )
            }
            // The QR icon and its DarkGray tint are fixed here, while guestPassHeader lets the
            // caller choose both.
            Icon(
                painter = painterResource(id = R.drawable.ic_qr),
                contentDescription = null,
                modifier = Modifier.padding(end = 16.dp),
                tint = Color.DarkGray
            )
        }
        ListDivider(modifier = Modifier.padding(horizontal = 16.dp))
    }
}
