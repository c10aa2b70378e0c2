package com.zalnerix.common.entities.uimodel.commons

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.Zaltalin.TgApp.R

/**
 * The answers of the satisfaction result screen: the id sent to the server, the label and the
 * icon of its card.
 */
enum class Satisfaction(
    val id: Int,
    @StringRes val resourceString: Int,
    @DrawableRes val resourceImage: Int
) {
    VERY_DIFFICULT(1, R.string.txt_very_difficult, R.drawable.ic_satisfaction_very_difficult),
    FINE(2, R.string.txt_fine, R.drawable.ic_satisfaction_fine),
    VERY_EASY(3, R.string.txt_very_easy, R.drawable.ic_satisfaction_very_easy)
}
