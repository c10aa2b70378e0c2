/*
 * Hosts a Compose OutlinedButton inside a FrameLayout so that XML layouts can place it as a
 * selectable button. Colour, selection state and the loading flag are Compose state objects read
 * inside setContent, so each public setter recomposes the button; the label is fixed once from the
 * XML type attribute.
 */
package com.zalnerix.commonfunctions.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import com.Zaltalin.TgApp.R
import app.ui.ButtonState2
import app.ui.OutlinedButton

class SelectorButtonCustom(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    private val customColor = mutableStateOf(Color(ContextCompat.getColor(context, R.color.corporate_color)))
    private val composeView = ComposeView(context)
    private val loading = mutableStateOf(false)
    private val stateButton = mutableStateOf(ButtonState2.UNSELECTED)
    /**
     * Read inside the click lambda on each tap, so a listener set after init still takes effect.
     */
    private var clickListener: (() -> Unit)? = null

    fun setCustomColor(color: Int) {
        customColor.value = Color(color)
    }

    private fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    private fun setStateButton(state: ButtonState2) {
        stateButton.value = state
    }

    fun unselect() = setStateButton(ButtonState2.UNSELECTED)

    fun disableButton() = setStateButton(ButtonState2.DISABLE)

    fun selectColor(value: Int) {
        setCustomColor(value)
        setStateButton(ButtonState2.SELECTED)
    }

    fun showLoading() = setLoading(true)

    fun hideLoading() = setLoading(false)

    private val label: String

    init {
        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.selector_custom_filter_attrs)
        // Reads attribute index 0 with a default of 5, so a layout that omits it gets the strength
        // label; for example, 6 gives cardio, and an unlisted value such as 3 gives an empty
        // label.
        val type = attributes.getInteger(0, 5)
        label = when (type) {
            5 -> context.getString(R.string.txt_strength_label)
            6 -> context.getString(R.string.txt_cardio_label)
            7 -> context.getString(R.string.txt_mobility_label)
            0 -> context.getString(R.string.txt_activity_label)
            else -> ""
        }
        composeView.setContent {
            OutlinedButton(
                containerColor = customColor.value,
                textButton = label,
                state = stateButton.value,
                enabled = loading.value,
                onClickButton = { clickListener?.invoke() }
            )
        }

        addView(composeView)
        // The typed array is read only above, so it can be recycled once the label is chosen.
        attributes.recycle()


    }

    fun setClickListener(listener: () -> Unit) {
        clickListener = listener
    }

}
