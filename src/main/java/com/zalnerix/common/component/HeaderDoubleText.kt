/*
 * Shows a header with an icon, a title and a subtitle read from XML: the constructor inflates
 * item_header_double_text, keeps its binding, fills title and subtitle from the HeaderDoubleText
 * attributes, tints the icon gray and picks text colors from a selected flag before adding the
 * layout to this FrameLayout. setSubtitile later replaces the subtitle through the same binding.
 */
package com.zalnerix.common.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import colors.ContextColorUtils
import com.Zaltalin.TgApp.R
import com.zaltalin.common.databinding.ItemHeaderDoubleTextBinding

class HeaderDoubleText : FrameLayout {

    private val binding: ItemHeaderDoubleTextBinding

    /**
     * Read-only access to the inflated views, so callers can change them after construction.
     */
    val headerDoubleTextBinding: ItemHeaderDoubleTextBinding get() = binding

    /**
     * Constructor Method
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = ItemHeaderDoubleTextBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.item_header_double_text, null, false)
        )
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HeaderDoubleText)
        // Index 1 is the title and index 0 the subtitle; an unset attribute gives null and leaves
        // the layout's own text.
        val title = typedArray.getString(1)
        val description = typedArray.getString(0)
        title?.let {
            headerDoubleTextBinding.title.text = it
        }
        description?.let {
            headerDoubleTextBinding.subtitle.text = it
        }
        headerDoubleTextBinding.image.imageTintList = ColorStateList.valueOf(
            ContextColorUtils.getColor(
                context,
                R.color.gray
            )
        )
        // Index 2 defaults to 0; 0 gives a gray title and subtitle, while any other value, for
        // example 1, makes both white.
        val itemSelected = typedArray.getInteger(2, 0)
        headerDoubleTextBinding.title.setTextColor(
            ColorStateList.valueOf(
                if (itemSelected == 0) ContextColorUtils.getColor(context, R.color.text_gray_2)
                else ContextColorUtils.getColor(context, R.color.white)
            )
        )
        headerDoubleTextBinding.subtitle.setTextColor(
            ColorStateList.valueOf(
                if (itemSelected == 0) ContextColorUtils.getColor(context, R.color.text_gray_1)
                else ContextColorUtils.getColor(context, R.color.white)
            )
        )
        addView(headerDoubleTextBinding.root)
        typedArray.recycle()
    }

    fun setSubtitile(text: String) {
        headerDoubleTextBinding.subtitle.text = text
    }
}
