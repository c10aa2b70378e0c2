package app.home

import androidx.compose.ui.graphics.Color
import app.customapp.CustomAppRepository

/** The center's primary colour, which home paints its selected tab with. */
class HomeColors(private val customAppRepository: CustomAppRepository) {

    fun getColors(): CustomColor = CustomColor(customAppRepository.getPrimaryColorInt())

    class CustomColor(private val argb: Int) {
        fun toArgb(): Int = argb
        fun toColor(): Color = Color(argb)
    }
}
