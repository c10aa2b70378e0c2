package com.zalnerix.common.entities.api.workout.programs

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.Zaltalin.TgApp.R

/**
 * The state of a program item (id is the server's status code); done and cancelled items show a
 * tinted icon.
 */
enum class ProgramItemState(@DrawableRes val icon: Int?, @ColorRes val color: Int?, val id: Int) {
    PENDING(null, null, 0),
    COMPLETED(R.drawable.ic_lock_completed, R.color.status_green, 1),
    CANCELED(R.drawable.ic_canceled_red, R.color.text_red, 2)
}
