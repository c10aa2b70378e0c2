package com.zalnerix.common.entities.uimodel.health.weight

import androidx.annotation.StringRes
import com.Zaltalin.TgApp.R

/**
 * The measures of a weighing, in the order the weighing history's tabs show them, with their
 * labels.
 */
enum class WeightDataDetailsType(@StringRes val resourceText: Int) {
    WEIGHT(R.string.txt_weight),
    BODY_FAT(R.string.txt_body_fat),
    MUSCLE_MASS(R.string.txt_muscle_mass),
    VISCERAL_FAT(R.string.txt_visceral_fat),
    BONE_MASS(R.string.txt_bone_mass),
    PORCENTAGE_WATER(R.string.txt_water_percentage),
    BASAL_METABOLISM(R.string.txt_basal_metabolism),
    DIARY_CALORIES(R.string.txt_diary_calories),
    IMC(R.string.txt_imc)
}
