package com.zalnerix.common.entities.uimodel.health.weight

/**
 * The weight details type values the app tells apart.
 */
enum class WeightDetailsType {
    BASCULE
}
