package com.zalnerix.common.entities.uimodel.customapp

/**
 * The center tab customization type values the app tells apart.
 */
enum class CenterTabCustomizationType {
    DIET,
    NOTIFICATIONS
}
