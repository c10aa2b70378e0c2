package com.zalnerix.settings.databinding

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of a settings row (item_button_settings): its icon and its label. */
class ButtonSettingsBinding(
    val root: ConstraintLayout,
    val icon: AppCompatImageView,
    val text: TextView
)
