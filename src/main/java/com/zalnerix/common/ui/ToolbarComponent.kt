package com.zalnerix.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.Zaltalin.TgApp.R

/** The app's toolbar for View screens: a back button, a title and a close button. */
class ToolbarComponent @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    /** The toolbar's views. */
    class Binding(val root: View) {
        val backButton: ImageButton = root.findViewById(R.id.toolbar_back_button)
        val title: TextView = root.findViewById(R.id.toolbar_title)
        val closeButton: ImageButton = root.findViewById(R.id.toolbar_close_button)
    }

    val toolbarBinding: Binding =
        Binding(LayoutInflater.from(context).inflate(R.layout.component_toolbar, this, true))
}
