package com.zalnerix.common.entities.uimodel.customapp

/**
 * The home tab customization type values the app tells apart.
 */
enum class HomeTabCustomizationType {
    BODY_COMPOSITION,
    DIARY,
    DIET,
    TRAINING,
    REWARDS
}
