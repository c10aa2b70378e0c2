package com.zalnerix.common.entities.api.register.centers

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Center register info.
 */
@Parcelize
data class CenterRegisterInfo(
    val id: Int = 0,
    val name: String = "",
    val publicToken: String = "",
    val publicLOPDUrl: String = "",
    val metricSystem: Boolean = false,
    val isActiveBiometricsLOPD: Boolean = false,
    val publicBiometricsLOPDUrl: String = ""
) : Parcelable {
    /** metricSystem is set when the center measures in feet and inches (see RegisterFragment). */
    fun isImperialMetric(): Boolean = metricSystem
}
