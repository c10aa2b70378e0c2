/*
 * Shows a title, subtitle and tinted image by inflating a view layout inside Compose through
 * HeaderDobleTextInflater. The update block copies the HeaderDobleTextConfig values onto those
 * views.
 */
package app.ui

import android.content.res.ColorStateList
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.content.ContextCompat

@Composable
fun HeaderDobleText(headerDobleTextConfig: HeaderDobleTextConfig) {
    AndroidViewBinding(HeaderDobleTextInflater) {
        this.title.text = headerDobleTextConfig.title
        this.subtitle.text = headerDobleTextConfig.subtitle
        // color and textColor are resource IDs. They are resolved through the subtitle's context,
        // then wrapped as a tint or text color list.
        val colorImageCalendar =
            ColorStateList.valueOf(ContextCompat.getColor( this.subtitle.context, headerDobleTextConfig.color))
        this.image.imageTintList = colorImageCalendar

        this.title.setTextColor(ColorStateList.valueOf(ContextCompat.getColor( this.subtitle.context, headerDobleTextConfig.textColor)))
        this.subtitle.setTextColor(ColorStateList.valueOf(ContextCompat.getColor( this.subtitle.context, headerDobleTextConfig.textColor)))
    }
}
