package com.zalnerix.common.entities.uimodel.health.weight

import androidx.annotation.StringRes
import com.Zaltalin.TgApp.R

/**
 * The tabs of the weight screen, in the order they are shown, with their labels.
 */
enum class TabsWeightType(val id: Int, @StringRes val resourceString: Int) {
    DATA(0, R.string.txt_weight),
    STATUS(1, R.string.txt_physical_state)
}
