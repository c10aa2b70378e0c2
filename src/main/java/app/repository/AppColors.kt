package app.repository

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import com.Zaltalin.TgApp.R

/** The app's colours as the screens read them from the settings. */
class AppColors {

    /** The corporate colour: buttons, bars and spinners. */
    @Composable
    fun primaryColor(): Color = colorResource(id = R.color.corporate_color)

    /** Text drawn on the primary colour. */
    @Composable
    fun textOnPrimaryColor(): Color = colorResource(id = R.color.white)

    @Composable
    fun primary(): Color = primaryColor()

    /** Content on the primary colour (the guests screen's share button). */
    @Composable
    fun secondaryColor(): Color = textOnPrimaryColor()

    /** The primary colour as a "#RRGGBB" code. */
    @Composable
    fun colorCode(): String = String.format("#%06X", primaryColor().toArgb() and 0xFFFFFF)

    /** Icons and text on a background() surface. */
    @Composable
    fun contentColor(): Color = textOnPrimaryColor()

    /** Surfaces in the corporate colour (floating buttons). */
    @Composable
    fun backgroundColor(): Color = primaryColor()

    /**
     * The theme's secondary (accent) colour: it reads on the primary colour (the weighing's save),
     * on dark buttons (the timer's reset) and on white (the weighing history's tabs and spinner).
     */
    @Composable
    fun secondary(): Color = colorResource(id = R.color.colorAccent)
}
