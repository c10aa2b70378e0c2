/*
 * Builds a clickable card: a 200dp column whose top 152dp shows a remote image, with a status dot
 * overlaid at its top-right corner, and a single-line text row with an optional tinted icon below
 * it. ClickableImageCard passes its enabled flag to drawStatusDot, which draws nothing when the
 * flag is false. A tap anywhere in the column calls onClick.
 */
package app.accountlist

import androidx.compose.ui.platform.TextAndPhotoHelpers

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import images.RemoteImage

@Composable
fun drawStatusDot(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
) {
    val color = colorResource(R.color.status_red)
    if (enabled) {
        // Padding is applied before size, so the drawing area stays 24dp and the padding adds 8dp
        // of space above and to the right of it.
        Canvas(modifier
                .padding(top = 8.dp, end = 8.dp)
                .size(24.dp)) {
            // For a 24dp canvas the radius is 12dp, so the red dot has a 9.6dp radius and leaves a
            // 2.4dp white ring around it.
            val radius = size.minDimension / 2f
            // Borde exterior y punto interior al 80 % del radio
            drawCircle(color = Color.White, radius = radius)
            drawCircle(color = color, radius = radius * 0.8f)
        }
    }
}

@Composable
fun ClickableImageCard(
    modifier: Modifier = Modifier,
    image: String,
    text: String,
    icon: Painter? = null,
    enabled: Boolean = false,
    onClick: () -> Unit
) {
   // Clip comes before clickable so the touch ripple follows the rounded top corners; the 48dp
   // left below the 152dp image holds the text row.
   Column(
        modifier = modifier
            .fillMaxWidth()
            .height(200.dp)
            .clip(RoundedCornerShape(4.dp, 4.dp, 0.dp, 0.dp))
            .clickable { onClick() }
    ) {
        // Imagen con el indicador de estado en la esquina superior derecha
        Box(
            modifier = Modifier.height(152.dp)
        ) {
            RemoteImage(
                Modifier
                    .fillMaxWidth()
                    .height(152.dp)
                    .clip(RoundedCornerShape(4.dp, 4.dp, 0.dp, 0.dp)),
                image,
                5,
                ContentScale.Crop,
                contentDescription = ""
            )
            // BoxScope alignment pins the dot to the top-end corner of the image box.
            drawStatusDot(Modifier.align(Alignment.TopEnd), enabled)
        }
        Row (modifier = Modifier.fillMaxSize(), horizontalArrangement = Arrangement.SpaceBetween) {
        // The weight lets the text take whatever width the icon leaves, cutting it off with an
        // ellipsis after one line.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp)
                .alignByBaseline(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextAndPhotoHelpers.regular12()
        )
        // With no icon, the text spans the full row width.
        if (icon != null) {
            Icon(
                icon,
                contentDescription = "",
                modifier = Modifier.fillMaxHeight().size(32.dp),
                tint = colorResource(R.color.gray_icon_center)
            )
        }
        }
   }
}
