package com.zalnerix.common.entities.api.diet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Diet: the day's intakes, the share of each nutrient and the kcal taken (validated intakes) of
 * the kcal objective.
 */
@Parcelize
data class Diet(
    val ui: String = "",
    val intakes: List<Intake> = emptyList(),
    val proteinPercentage: Double = 0.0,
    val hydratesPercentage: Double = 0.0,
    val fatPercentage: Double = 0.0,
    val kcalsCompleted: Double = 0.0,
    val kcalsObjetive: Double = 0.0
) : Parcelable
