package com.zalnerix.common.entities.uimodel.health.weight

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.Zaltalin.TgApp.R

/**
 * The measures of a weighing, in the order the weighing history's tabs show them, with their
 * labels and icons.
 */
enum class WeightDataDetailsType(@StringRes val resourceText: Int, @DrawableRes val resourceIcon: Int) {
    WEIGHT(R.string.txt_weight, R.drawable.ic_weight),
    BODY_FAT(R.string.txt_body_fat, R.drawable.ic_body_fat),
    MUSCLE_MASS(R.string.txt_muscle_mass, R.drawable.ic_muscle_mass),
    VISCERAL_FAT(R.string.txt_visceral_fat, R.drawable.ic_visceral_fat),
    BONE_MASS(R.string.txt_bone_mass, R.drawable.ic_bone_mass),
    PORCENTAGE_WATER(R.string.txt_water_percentage, R.drawable.ic_water_percentage),
    BASAL_METABOLISM(R.string.txt_basal_metabolism, R.drawable.ic_metabolismo_basal),
    DIARY_CALORIES(R.string.txt_diary_calories, R.drawable.ic_metabolismo_basal),
    IMC(R.string.txt_imc, R.drawable.ic_imc)
}
