/*
 * Draws the ic_metabolismo_basal drawable as an icon tinted with the given color. The null content
 * description marks it as decorative for accessibility services.
 */
package app.workout.screens

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.Zaltalin.TgApp.R

@Composable
fun BasalMetabolismIcon(color: Color) {
    Icon(
        painter = painterResource(
            id = R.drawable.ic_metabolismo_basal
        ),
        contentDescription = null,
        tint = color
    )
}
