package com.zalnerix.settings.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.Zaltalin.TgApp.R

/** View binding of activity_settings: the settings screen's host. */
class ActivitySettingsBinding(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySettingsBinding =
            ActivitySettingsBinding(inflater.inflate(R.layout.activity_settings, null, false) as FrameLayout)
    }
}
