package com.zalnerix.common.entities.api.diet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Intake: one meal of a diet (its name and time, kcal and nutrients in grams, how it is made);
 * isValidated once the member marked it as taken.
 */
@Parcelize
data class Intake(
    val id: Int = 0,
    val name: String = "",
    val time: String = "",
    var kcals: Double = 0.0,
    val proteins: Double = 0.0,
    val hydratos: Double = 0.0,
    val fats: Double = 0.0,
    val making: String = "",
    val isValidated: Boolean = false,
    val isGourmet: Boolean = false
) : Parcelable
