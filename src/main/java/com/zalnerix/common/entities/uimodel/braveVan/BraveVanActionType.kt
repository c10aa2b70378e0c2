package com.zalnerix.common.entities.uimodel.braveVan

/**
 * The brave van action type values the app tells apart.
 */
enum class BraveVanActionType {
    ACTION_ASSIGNED,
    ACTION_PENDING,
    ACTION_PERFORMED
}
