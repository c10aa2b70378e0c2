package com.zalnerix.common.entities.uimodel.workout.program

import androidx.annotation.StringRes
import com.Zaltalin.TgApp.R

/**
 * The unit of a sport's distance, in the order its picker lists them.
 */
enum class SportDistanceType(val idSportDistanceType: Int, @StringRes val resourceString: Int) {
    METERS(1, R.string.txt_meters_label),
    KILOMETERS(2, R.string.txt_kilometers_label);

    companion object {
        fun getType(id: Int?): SportDistanceType = entries.firstOrNull { it.idSportDistanceType == id } ?: METERS
    }
}
