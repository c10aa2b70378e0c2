/*
 * A GridView that, when its height is wrap_content, measures with an AT_MOST limit so it takes the
 * height of all its rows; other heights pass through unchanged.
 */
package com.zalnerix.common.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.GridView

class GridViewDynamic : GridView {

    /**
     * Constructor
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Measure Widget with content
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Int.MAX_VALUE shr 2 is 536870911, the largest size a MeasureSpec holds once its top
            // two bits carry the mode.
            val customHeightSpec = Int.MAX_VALUE shr 2
            View.MeasureSpec.makeMeasureSpec(customHeightSpec, View.MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, height)
    }
}
