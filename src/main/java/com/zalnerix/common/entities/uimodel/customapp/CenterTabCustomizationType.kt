package com.zalnerix.common.entities.uimodel.customapp

import androidx.annotation.DrawableRes
import com.Zaltalin.TgApp.R

/**
 * The kinds of section of the center tab, each with the icon its card shows.
 * TabSectionClickHandler routes on the ordinal, so the order is fixed: booking, self-assigned
 * workouts, DalvoTix, notifications, rewards, diet, questionnaires, public capacity, web link,
 * services, session, external booking, fee, second external booking, browser link, eight
 * integrations, target URL.
 */
enum class CenterTabCustomizationType(@DrawableRes val resourceIcon: Int) {
    BOOKING(R.drawable.ic_calendar),
    SELF_ASSIGNED_WORKOUTS(R.drawable.ic_kettlebells),
    DALVOTIX(R.drawable.ic_play),
    NOTIFICATIONS(R.drawable.ic_chat_menu),
    REWARDS(R.drawable.ic_gift),
    DIET(R.drawable.ic_have_today),
    QUESTIONNAIRES(R.drawable.ic_search_file),
    PUBLIC_CAPACITY(R.drawable.ic_user),
    WEB_LINK(R.drawable.ic_external_link),
    SERVICES(R.drawable.ic_trainer),
    SESSION(R.drawable.ic_videochat),
    EXTERNAL_BOOKING(R.drawable.ic_calendar_v5),
    FEE(R.drawable.ic_wallet),
    SECONDARY_EXTERNAL_BOOKING(R.drawable.ic_calendar_v5),
    BROWSER_LINK(R.drawable.ic_external_link),
    INTEGRATION_1(R.drawable.ic_sync),
    INTEGRATION_2(R.drawable.ic_sync),
    INTEGRATION_3(R.drawable.ic_sync),
    INTEGRATION_4(R.drawable.ic_sync),
    INTEGRATION_5(R.drawable.ic_sync),
    INTEGRATION_6(R.drawable.ic_sync),
    INTEGRATION_7(R.drawable.ic_sync),
    INTEGRATION_8(R.drawable.ic_sync),
    TARGET_URL(R.drawable.ic_external_link)
}
