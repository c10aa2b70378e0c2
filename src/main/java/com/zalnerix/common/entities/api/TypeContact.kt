package com.zalnerix.common.entities.api

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.Zaltalin.TgApp.R

/**
 * The type contact values the app tells apart, each with the icon and label the center tab shows
 * (no label: the contact's own name is shown).
 */
enum class TypeContact(
    @DrawableRes val resourceImage: Int,
    @StringRes val resourceString: Int? = null
) {
    CALL(R.drawable.ic_mobile, R.string.txt_contact_call),
    DATE_TECNICAL(R.drawable.ic_calendar, R.string.txt_contact_date_technical),
    EXTERNAL_LINK(R.drawable.ic_external_link),
    FACEBOOK(R.drawable.ic_share, R.string.txt_contact_facebook),
    INSTAGRAM(R.drawable.ic_instagram, R.string.txt_instagram),
    LOCATION(R.drawable.ic_location, R.string.txt_contact_location),
    SEND_EMAIL(R.drawable.ic_copy, R.string.txt_email),
    WEBSITE(R.drawable.ic_external_link, R.string.txt_contact_website)
}
