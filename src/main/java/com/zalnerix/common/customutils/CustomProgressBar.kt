/*
 * A ProgressBar that tints both its progress and its background with one color, corporate_color by
 * default, reapplied on construction and on every setEnabled call.
 */
package com.zalnerix.common.customutils

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import colors.ContextColorUtils
import com.Zaltalin.TgApp.R

class CustomProgressBar : ProgressBar {

    private var customColor: Int

    /**
     * Constructor method
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        customColor = ContextColorUtils.getColor(context, R.color.corporate_color)
        updateTint()
    }

    /**
     * Update progress color
     */
    fun updateTint() {
        progressTintList = ColorStateList.valueOf(customColor)
        progressBackgroundTintList = ColorStateList.valueOf(customColor)
        requestLayout()
    }

    /**
     * Set color of progress
     */
    fun setCustomColor(customColor: Int) {
        // Only stores the color; call updateTint, or setEnabled, for it to show.
        this.customColor = customColor
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateTint()
    }
}
