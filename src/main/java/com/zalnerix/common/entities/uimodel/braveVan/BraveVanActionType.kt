package com.zalnerix.common.entities.uimodel.braveVan

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.Zaltalin.TgApp.R

/**
 * The state of an onboarding (induction) task; id is the state the server sends. The checklist
 * shows each state with its icon, the icon's colour (none keeps the icon's own) and the text its
 * date goes in.
 */
enum class BraveVanActionType(
    val id: Int,
    @DrawableRes val resourceImage: Int,
    @ColorRes val resourceColor: Int?,
    @StringRes val resourceString: Int,
) {
    ACTION_PENDING(1, R.drawable.ic_task_pending, R.color.gray, R.string.txt_task_recommended_for),
    ACTION_ASSIGNED(2, R.drawable.ic_task_assigned, R.color.corporate_color, R.string.txt_task_scheduled_for),
    ACTION_PERFORMED(3, R.drawable.ic_task_done, null, R.string.txt_task_done_on)
}
