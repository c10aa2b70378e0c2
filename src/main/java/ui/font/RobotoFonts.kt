/*
 * Exposes three Compose font families, each built from one bundled Roboto font resource of a
 * single weight.
 */
package ui.font

import androidx.compose.ui.text.font.Font
import com.Zaltalin.TgApp.R
import androidx.compose.ui.text.font.FontFamily

object RobotoFonts {

    val robotoLight: FontFamily =
        FontFamily(Font(R.font.roboto_light))

    val robotoRegular: FontFamily =
        FontFamily(Font(R.font.roboto_regular))

    val robotoMedium: FontFamily =
        FontFamily(Font(R.font.roboto_medium))
}
