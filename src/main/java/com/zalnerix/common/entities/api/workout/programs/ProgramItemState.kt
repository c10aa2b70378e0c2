package com.zalnerix.common.entities.api.workout.programs

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.Zaltalin.TgApp.R

/**
 * The state of a program item; done and cancelled items show a tinted icon.
 */
enum class ProgramItemState(@DrawableRes val icon: Int?, @ColorRes val color: Int?) {
    PENDING(null, null),
    COMPLETED(R.drawable.ic_lock_completed, R.color.status_green),
    CANCELED(R.drawable.ic_canceled_red, R.color.text_red)
}
