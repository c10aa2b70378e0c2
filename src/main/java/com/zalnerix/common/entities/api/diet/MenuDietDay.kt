package com.zalnerix.common.entities.api.diet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Menu diet day: the day's date (yyyy-MM-dd), the nutritionist's observation and the diets of a
 * training day and of a rest day.
 */
@Parcelize
data class MenuDietDay(
    val date: String = "",
    val observation: String? = null,
    val workoutDiet: Diet = Diet(),
    val restDiet: Diet = Diet()
) : Parcelable
