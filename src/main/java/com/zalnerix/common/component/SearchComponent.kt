/*
 * Wraps a search field with a hint and a legend line: the constructor inflates
 * item_search_generic, looks up the edit text, its TextInputLayout and the legend by ID, packs
 * them with the root into a ConstraintRootBinding, sets hint and legend from the
 * SearchComponentAttr attributes and adds the root to this FrameLayout. Every later method reaches
 * the views through the binding's firstChild, secondChild and thirdChild, casting each to the
 * widget type it needs, so a child of another type there throws ClassCastException.
 */
package com.zalnerix.common.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.Zaltalin.TgApp.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.binding.ConstraintRootBinding
import android.view.View
import androidx.viewbinding.ViewBindings

class SearchComponent : FrameLayout {

    /**
     * Binding of the search layout
     */
    private val binding: ConstraintRootBinding

    /**
     * Constructor Method
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val theme = context.obtainStyledAttributes(attrs, R.styleable.SearchComponentAttr)
        // Inflated without attaching, so the returned view is the layout root that the
        // ConstraintLayout cast for the binding needs.
        val view = LayoutInflater.from(context).inflate(R.layout.item_search_generic, this, false)
        // Each lookup throws NullPointerException naming the missing ID, so a layout without one
        // of the three views fails at construction.
        val editText = ViewBindings.findChildViewById<View>(view, R.id.et_search_generic) as TextInputEditText?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.et_search_generic)
            )
        val textInputLayout = ViewBindings.findChildViewById<View>(view, R.id.et_search_generic_layout) as TextInputLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.et_search_generic_layout)
            )
        val legend: TextView = ViewBindings.findChildViewById<View>(view, R.id.tv_search_generic_legend) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_search_generic_legend)
            )
        // The views are handed in the order edit text, input layout, legend, matching the types
        // the methods below cast firstChild, secondChild and thirdChild to.
        binding = ConstraintRootBinding(
            view as ConstraintLayout,
            editText,
            textInputLayout,
            legend,
            1
        )
        // Index 1 of the attributes is the hint and index 0 the legend; an unset one yields null.
        textInputLayout.hint = theme.getString(1)
        legend.text = theme.getString(0)
        addView(binding.root)
        theme.recycle()
    }

    /** The edit text the member types in. */
    val input: View get() = binding.firstChild

    /**
     * Listening for search action
     */
    fun setActionSearch(onEditorActionListener: TextView.OnEditorActionListener) {
        (binding.firstChild as TextInputEditText).imeOptions = EditorInfo.IME_ACTION_SEARCH
        (binding.firstChild as TextInputEditText).setOnEditorActionListener(onEditorActionListener)
    }

    /**
     * Custom hint of edit text
     */
    fun setHint(hintInfo: String) {
        (binding.secondChild as TextInputLayout).hint = hintInfo
    }

    /**
     * Custom Legend under edit text
     */
    fun setLegend(legendInfo: String) {
        (binding.thirdChild as AppCompatTextView).text = legendInfo
    }

    /**
     * Get text of edit text
     */
    fun getText(): String {
        // Returns the current contents as a String, so an empty field gives an empty string.
        return (binding.firstChild as TextInputEditText).text.toString()
    }

    /**
     * set text of edit text
     */
    fun setText(text: String?) {
        (binding.firstChild as TextInputEditText).setText(text)
    }

    /**
     * set Selection of edit text
     */
    fun setSelection(position: Int) {
        (binding.firstChild as TextInputEditText).setSelection(position)
    }
}
