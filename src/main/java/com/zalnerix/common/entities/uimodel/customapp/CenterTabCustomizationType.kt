package com.zalnerix.common.entities.uimodel.customapp

/**
 * The kinds of section of the center tab. TabSectionClickHandler routes on the ordinal, so the
 * order is fixed: booking, self-assigned workouts, DalvoTix, notifications, rewards, diet,
 * questionnaires, public capacity, web link, services, session, external booking, fee, second
 * external booking, browser link, eight integrations, target URL.
 */
enum class CenterTabCustomizationType {
    BOOKING,
    SELF_ASSIGNED_WORKOUTS,
    DALVOTIX,
    NOTIFICATIONS,
    REWARDS,
    DIET,
    QUESTIONNAIRES,
    PUBLIC_CAPACITY,
    WEB_LINK,
    SERVICES,
    SESSION,
    EXTERNAL_BOOKING,
    FEE,
    SECONDARY_EXTERNAL_BOOKING,
    BROWSER_LINK,
    INTEGRATION_1,
    INTEGRATION_2,
    INTEGRATION_3,
    INTEGRATION_4,
    INTEGRATION_5,
    INTEGRATION_6,
    INTEGRATION_7,
    INTEGRATION_8,
    TARGET_URL
}
