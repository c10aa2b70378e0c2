package com.zalnerix.common.entities.uimodel.rewards

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.Zaltalin.TgApp.R

/** How a referral went, with the text, icon and colour its row shows. */
enum class TypeReferrals(
    @StringRes val resourceText: Int,
    @DrawableRes val resourceIcon: Int,
    @ColorRes val colorResource: Int
) {
    PENDING(R.string.txt_referral_pending, R.drawable.ic_user, R.color.gray),
    REGISTERED(R.string.txt_referral_registered, R.drawable.ic_user, R.color.corporate_color)
}
