/*
 * Draws a white circle holding a line of centred text, standing where a photo would be.
 */
package app.photo2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import com.Zaltalin.TgApp.R

/** The photo's place while there is none: [text] in a white circle. */
@Composable
internal fun ImageLabel(modifier: Modifier, text: String, style: TextStyle) {
    // CircleShape rounds the white background to the box's bounds, so a box that is not square
    // shows a pill with fully rounded ends.
    Box(modifier.background(colorResource(R.color.white), CircleShape), contentAlignment = Alignment.Center) {
        Text(text = text, style = style)
    }
}
