package com.zalnerix.common.entities.uimodel.healthtest

/**
 * Blood pressure info.
 */
data class BloodPressureInfo(
    val values: List<Any> = emptyList(),
    val averageSystoticPressure: Double = 0.0,
    val averageDiastoticPressure: Double = 0.0,
    val averagePulsePressure: Double = 0.0,
    val tableData: String = ""
)
