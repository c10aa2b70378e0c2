package com.zalnerix.common.entities.api.diet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Diet view data: a day of the member's diet (its menu, null when the day has none) and what the
 * diet screens decide by; dietPosition is the diet the day shows (0 training day, 1 rest day).
 */
@Parcelize
data class DietViewData(
    val isError: Boolean = false,
    val isFollowedDiet: Boolean = false,
    val position: Int = 0,
    val dayOfWeek: String = "",
    val controlledDiet: Boolean = false,
    val canCreate: Boolean = false,
    val isAutomaticDiet: Boolean = false,
    val generateDietAvailable: Boolean = false,
    val dietPosition: Int = 0,
    val menuDiet: MenuDietDay? = null
) : Parcelable {
    /** The consent comes first: the diet tile's day refused with 6006 (isError). */
    val requestLOPD: Boolean get() = isError

    /** The member makes her diet: the diet tile's day with no diet yet where the center gives diets (isFollowedDiet). */
    val generateDiet: Boolean get() = isFollowedDiet
}
