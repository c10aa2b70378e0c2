/*
 * A custom settings row view that inflates a layout holding an icon and a label and wraps them in
 * a binding. It sets the label text and the icon visibility from XML attributes. The constructor
 * requires a non-null AttributeSet, so the view is meant to be created from layout XML.
 */
package com.zalnerix.settings.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.Zaltalin.TgApp.R
import com.zalnerix.settings.databinding.ButtonSettingsBinding

class ButtonSettings(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(
    context,
    attributeSet
) {

    private var binding: ButtonSettingsBinding? = null

    /**
     * Throws if called before init assigns the binding; init sets it before every use in this
     * class.
     */
    fun getButtonSettingsBinding(): ButtonSettingsBinding {
        return binding!!
    }

    init {
        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.button_settings)
        val inflater = LayoutInflater.from(context)
        // The layout is inflated without attaching, so the binding can be built first. Its root is
        // added to this FrameLayout near the end of init.
        val parentView = inflater.inflate(R.layout.item_button_settings, this, false)
        val icon = parentView.findViewById<AppCompatImageView>(R.id.iv_settings_item_button)
            ?: throw NullPointerException("Missing required view with ID: ${parentView.resources.getResourceName(R.id.iv_settings_item_button)}")
        val text = parentView.findViewById<TextView>(R.id.tv_settings_item_button)
            ?: throw NullPointerException("Missing required view with ID: ${parentView.resources.getResourceName(R.id.tv_settings_item_button)}")
        // The cast fails if the layout's root is not a ConstraintLayout.
        binding = ButtonSettingsBinding(parentView as ConstraintLayout, icon, text)
        // Index 1: label text, index 0: whether the button is a menu item (hides the icon)
        attributes.getString(1)?.let {
            getButtonSettingsBinding().text.text = it
        }
        getButtonSettingsBinding().icon.visibility = if (attributes.getBoolean(
                0,
                false
            )
        ) GONE else VISIBLE
        addView(getButtonSettingsBinding().root)
        // Typed arrays must be recycled once read, and all attributes are read above this line.
        attributes.recycle()
    }
}
