/*
 * Holds an icon resource id, a title and a subtitle, with empty text defaults.
 */
package app.ui

import com.Zaltalin.TgApp.R

data class ConfigItemInfoAppFit(
    val icon: Int = R.drawable.ic_clock,
    val title: String = "",
    val subtitle: String = "",
)
