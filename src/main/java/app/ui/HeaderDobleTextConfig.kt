/*
 * Text and two color resource IDs; colors default to gray and black.
 */
package app.ui

import com.Zaltalin.TgApp.R

data class HeaderDobleTextConfig(
    val title: String? = "",
    val subtitle: String? = "",
    val color: Int = R.color.gray,
    val textColor:Int= R.color.black,
)
