package com.zalnerix.common.entities.uimodel.health.weight

/**
 * The weight data details type values the app tells apart.
 */
enum class WeightDataDetailsType {
    BASAL_METABOLISM,
    BODY_FAT,
    BONE_MASS,
    DIARY_CALORIES,
    IMC,
    MUSCLE_MASS,
    PORCENTAGE_WATER,
    VISCERAL_FAT,
    WEIGHT
}
