package com.zalnerix.commonfunctions.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.Zaltalin.TgApp.R

/**
 * The health tests' header bar: a back button on the left and a settings button on the right,
 * each handing its click to the listener the screen sets.
 */
class HeaderAssistant @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val left = TextView(context).apply { setText(R.string.txt_header_assistant_back) }
    private val right = TextView(context).apply { setText(R.string.txt_header_assistant_settings) }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(left, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(right, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOnClickLeftListener(listener: View.OnClickListener) = left.setOnClickListener(listener)

    fun setOnClickRightListener(listener: View.OnClickListener) = right.setOnClickListener(listener)
}
