/*
 * Draws a QR bitmap centred in a square with a 1dp gray rounded border.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

@Composable
fun QrCode(modifier: Modifier = Modifier, size:Int, qrImage: ImageBitmap) {
    // size is in dp and sets both width and height, applied after the caller's modifier.
    Box(
        modifier = modifier
            .size(size.dp)
            .border(
                border = BorderStroke(
                    1.dp,
                    colorResource(R.color.gray_tint_icon)
                ),
                shape = RoundedCornerShape(4.dp)
            ),
        contentAlignment = Alignment.Center

    ) {
        // The image is 12dp smaller than the box, leaving 6dp on each side between code and
        // border. For example, size 200 gives a 188dp image, fitted without cropping.
        Image(
            modifier = Modifier.size((size - 12).dp),
            bitmap = qrImage,
            contentDescription = null,
            contentScale = ContentScale.Fit
        )
    }
}
