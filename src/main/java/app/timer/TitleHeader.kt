/*
 * Shows a title of up to three lines, cut with an ellipsis, inside a 16dp padded column. A red
 * heart can be overlaid at the bottom-end corner. Both children share one Box, so the heart is
 * drawn on top of the title area and not beside it.
 */
package app.timer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

object TitleHeader {
    @Composable
    fun Render(
        title: String,
        showHeart: Boolean = false
    ) {
        Box {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // maxLines = 3 with Ellipsis means longer titles end in "…" instead of growing the
                // header.
                Text(
                    text = title,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = TextAndPhotoHelpers.bold16()
                )
            }
            // Alignment here comes from BoxScope. The icon is placed over the column, 8dp in from
            // the bottom and end edges.
            if (showHeart) {
                Icon(
                    painter = painterResource(R.drawable.ic_heart),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 8.dp, bottom = 8.dp)
                        .align(Alignment.BottomEnd),
                    tint = colorResource(R.color.status_red)
                )
            }
        }
    }
}
