/*
 * A MaterialButton whose tint and text color follow its enabled state: enabled, it uses stored
 * colors that start as corporate_color and white; disabled, it uses corporate_text_color and
 * text_gray_4. updateColors applies this choice, and both the constructor and setEnabled call it.
 */
package com.zalnerix.common.customutils

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import colors.ContextColorUtils
import com.Zaltalin.TgApp.R
import com.google.android.material.button.MaterialButton

class CustomButton : MaterialButton {

    private var backgroundColor: Int = 0
    private var textColor: Int = 0

    /**
     * Passes materialButtonStyle as the default style attribute, so the theme's Material button
     * style applies when the XML sets none.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.materialButtonStyle)

    /**
     * Constructor method
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        backgroundColor = ContextColorUtils.getColor(context, R.color.corporate_color)
        textColor = ContextColorUtils.getColor(context, R.color.white)
        updateColors()
    }

    /**
     * Update color to the tint and text
     */
    fun updateColors() {
        backgroundTintList = ColorStateList.valueOf(
            if (isEnabled) {
                backgroundColor
            } else {
                ContextColorUtils.getColor(context, R.color.corporate_text_color)
            }
        )
        setTextColor(
            if (isEnabled) {
                textColor
            } else {
                ContextColorUtils.getColor(context, R.color.text_gray_4)
            }
        )
        requestLayout()
    }

    /**
     * Set background color of the button
     */
    fun setCustomColor(customColor: Int) {
        // Only stores the color; it shows once updateColors runs, directly or through setEnabled.
        this.backgroundColor = customColor
    }

    /**
     * Set text color of the button
     */
    fun setCustomTextColor(customColor: Int) {
        // Like setCustomColor, the text color is stored until the next updateColors.
        this.textColor = customColor
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateColors()
    }
}
