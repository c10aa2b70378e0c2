package com.zalnerix.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.Zaltalin.TgApp.R

/**
 * The screens' top bar: a back button, the title, and a close and an action button at its end.
 * The layouts place it by id (toolbar_component); the screens reach its buttons through
 * toolbarBinding.
 */
class ToolbarComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The bar's views, as the screens reach them. */
    class ToolbarBinding(
        @JvmField val backButton: ImageView,
        @JvmField val titleView: TextView,
        @JvmField val closeButton: ImageView,
        @JvmField val actionButton: ImageView,
    ) {
        /** The close button, as AppFitFragment names it. */
        val ivClose: ImageView get() = closeButton
        /** The back button, as the history screen names it. */
        val navigationButton: ImageView get() = backButton
        /** The title, as the verify-email screen names it. */
        val tvTitle: TextView get() = titleView
    }

    val toolbarBinding: ToolbarBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.component_toolbar, this, true)
        toolbarBinding = ToolbarBinding(
            findViewById(R.id.toolbar_back_button),
            findViewById(R.id.toolbar_title),
            findViewById(R.id.toolbar_close_button),
            findViewById(R.id.toolbar_action_button),
        )
    }

    var title: String?
        get() = toolbarBinding.titleView.text?.toString()
        set(value) {
            toolbarBinding.titleView.text = value
        }

    /** The back button's action (the bar's left end). */
    fun setOnClickLeftListener(listener: () -> Unit) {
        toolbarBinding.backButton.setOnClickListener { listener() }
    }
}
