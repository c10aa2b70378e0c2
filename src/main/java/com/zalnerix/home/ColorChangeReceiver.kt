/*
 * On the custom-colour broadcast, reads the current colours from the home activity's view model
 * and writes them into its colorCustom state, so composed UI picks them up.
 */
package com.zalnerix.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.ui.graphics.Color

class ColorChangeReceiver(private val activity: HomeActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "com.Zaltalin.TgApp.CHANGE_COLOR_CUSTOM") {
            val color = activity.viewModel.colorsApp.getColors().toArgb()
            activity.colorCustom.value = Color(color)
        }
    }
}
