/*
 * Builds a labelled floating add button as a compound view: the constructor inflates
 * content_add_new_element, looks up the button and its label by ID, tints the button and sets the
 * label from the XML attributes, then attaches the inflated tree to this FrameLayout.
 * setCustomColor and setText later find the same child views by ID, so they work only after
 * construction has added them.
 */
package com.zalnerix.common.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import colors.ContextColorUtils
import com.Zaltalin.TgApp.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import android.view.View
import androidx.viewbinding.ViewBindings

class AddElementButton : FrameLayout {

    /**
     * Background tint of the add button
     */
    private var customColor: Int

    companion object {
        /**
         * Used as the index into the AddElementButtonComponentAttr array for the label text.
         */
        const val DEFAULT_STYLE = 0
    }

    /**
     * Constructor Method
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        customColor = ContextColorUtils.getColor(context, R.color.corporate_color)
        val theme = context.obtainStyledAttributes(attrs, R.styleable.AddElementButtonComponentAttr)
        // With attachToRoot false the returned view is the layout's own root, which the
        // ConstraintLayout cast below needs; with true it would be this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.content_add_new_element, this, false)
        // Each lookup throws NullPointerException naming the missing ID, so the view fails at
        // construction if the layout lacks the button or the label.
        val buttonRoot = ViewBindings.findChildViewById<View>(view, R.id.btn_add_new_element) as FloatingActionButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btn_add_new_element)
            )
        val layout = view as ConstraintLayout
        val textRoot = ViewBindings.findChildViewById<View>(view, R.id.tv_add_new_element) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_add_new_element)
            )
        buttonRoot.backgroundTintList = ColorStateList.valueOf(customColor)
        textRoot.text = theme.getString(DEFAULT_STYLE)
        addView(layout)
        theme.recycle()
    }

    /**
     * Interface to call addClick
     */
    interface OnAddClickListener {
        fun onAddClick()
    }

    /**
     * Set custom color to button
     */
    fun setCustomColor(customColor: Int) {
        this.customColor = customColor
        // Writes the tint straight onto the button, so the new color shows without rebuilding the
        // view.
        findViewById<FloatingActionButton>(R.id.btn_add_new_element).backgroundTintList = ColorStateList.valueOf(customColor)
        requestLayout()
    }

    fun setText(text: String?) {
        findViewById<TextView>(R.id.tv_add_new_element).text = text
    }
}
