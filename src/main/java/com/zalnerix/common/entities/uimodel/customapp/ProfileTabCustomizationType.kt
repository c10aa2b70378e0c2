package com.zalnerix.common.entities.uimodel.customapp

/**
 * The profile tab customization type values the app tells apart.
 */
enum class ProfileTabCustomizationType {
    BLOOD_PRESSURE,
    COOPER_TEST,
    FLEXIBILITY_TEST,
    FOLLOW_UP,
    MEASUREMENTS,
    MICROFIT_BATTERY,
    NUTRITION_ANALYSIS,
    ONE_RM_TEST,
    PAR_Q,
    ROCKPORT_TEST,
    VO2_MAX_TEST,
    WEIGING_HISTORY
}
