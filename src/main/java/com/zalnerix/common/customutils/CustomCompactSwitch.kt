/*
 * Hosts the Compose CompactSwitch inside a classic View: checkedState is Compose state, so writing
 * isChecked redraws the switch, and a toggle in the switch writes that state back and then calls
 * the listener. setCustomSwitchColor replaces the whole composition with one using the given
 * color, keeping the same state and listener.
 */
package com.zalnerix.common.customutils

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import colors.ContextColorUtils
import com.Zaltalin.TgApp.R
import androidx.compose.ui.graphics.Color
import switches.CompactSwitch

class CustomCompactSwitch(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var isChecked: Boolean
        get() = checkedState.value
        set(value) {
            // Does not call the listener; only toggles coming from CompactSwitch do.
            checkedState.value = value
        }

    /**
     * Read at each toggle, so a listener set after construction still receives changes.
     */
    private var onCheckedChange: ((Boolean) -> Unit)? = null

    private val checkedState = mutableStateOf(false)
    private val composeView: ComposeView

    init {
        composeView = ComposeView(context)
        composeView.setContent {
            val checkedChangeLambda: (t: Boolean) -> Unit = {
                checkedState.value = it
                onCheckedChange?.invoke(it)
                composeView.requestLayout()
            }
            CompactSwitch(
                onCheckedChange = checkedChangeLambda,
                checked = checkedState.value,
                color = Color(ContextColorUtils.getColor(context, R.color.legend_color))
            )
        }
        addView(composeView)
    }

    fun setCustomSwitchColor(color: Int) {
        composeView.setContent {
            val checkedChangeLambda: (t: Boolean) -> Unit = {
                checkedState.value = it
                onCheckedChange?.invoke(it)
                composeView.requestLayout()
            }
            CompactSwitch(
                onCheckedChange = checkedChangeLambda,
                checked = checkedState.value,
                color = Color(color)
            )
        }
    }

    fun setOnCheckedChangeListener(listener: ((Boolean) -> Unit)?) {
        onCheckedChange = listener
    }
}
